/*
 * Names a function type that takes no arguments and returns nothing.
 */
package callbacks

typealias LoadedCallback = () -> Unit
