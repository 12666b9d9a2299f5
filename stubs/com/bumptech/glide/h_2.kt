// Stand-in for Glide's request manager; the project's code only locks on it.
package com.bumptech.glide

class h_2
