/*
 * Callback that cancels the wrapped OkHttp call whatever error it receives.
 */
package com.lanlatix.frame.network.dns

import okhttp3.Call

internal class CallCancelOnError(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
