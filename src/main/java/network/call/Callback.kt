/*
 * Receives the outcome of a call wrapped in a Result2.
 */
package network.call

import app.common.data.Result2

interface Callback<T> {
    fun onResult(result: Result2<T>)
}
