/*
 * Declares a consumer that receives one value of type T.
 */
package app.common.data

interface Callback<in T> {
    fun accept(value: T)
}
