/*
 * A one-method interface that tests a value; usable as a lambda.
 */
package app.svga.support

fun interface Predicate<T> {
    fun apply(input: T): Boolean
}
