/*
 * Reports the outcome of a JS bridge call: resolved data, a rejection code, or an error.
 */
package webview.jsbridge

import com.lanlatix.weparty.webview.jsbridge.data.JSResponse

interface JSCallback<T : Any> {

    fun onError(error: JSResponse.JSError)

    fun reject(code: Int, message: String? = null)

    fun resolve(data: T)
}
