package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The data of the opGame call: the native-to-game op code and its data.
 */
data class PasswordInputBinding(
    @SerializedName("op")
    val op: Int,
    @SerializedName("data")
    val data: AbstractDefaultBase,
)
