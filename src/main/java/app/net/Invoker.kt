/*
 * Contract for an object that turns one call's argument array into its result.
 */
package app.net

internal interface Invoker<ReturnT> {
    fun invoke(args: Array<Any?>): ReturnT
}
