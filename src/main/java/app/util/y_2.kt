package app.util

open class y_2(kind: Int)
