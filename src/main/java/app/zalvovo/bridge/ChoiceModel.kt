package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The body of the game dashboard call: the kind of board asked for.
 */
data class ChoiceModel(
    @SerializedName("type")
    val type: Int,
)
