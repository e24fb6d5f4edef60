/*
 * Generic Gson envelope for API replies: a status code, an optional message, a typed payload and
 * an optional toast duration; toString leaves out toastSeconds.
 */
package app.common.net

import com.google.gson.annotations.SerializedName

open class ApiResponse<T> {
    @SerializedName("code")
    open var code = 0

    @SerializedName("message")
    open var message: String? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("toastSeconds")
    var toastSeconds: Int? = null

    override fun toString(): String {
        return "code:$code, message:$message, data:$data"
    }
}
