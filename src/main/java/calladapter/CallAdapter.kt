/*
 * Turns a Call of R into some other result type T.
 */
package calladapter

import network.call.Call

fun interface CallAdapter<R, T> {
    fun adapt(call: Call<R>): T
}
