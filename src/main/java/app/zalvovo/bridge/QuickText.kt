package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * A quick text of the game chat panel: the server's id, the text sent as a quick message, and
 * its place in the panel.
 */
data class QuickText(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
)
