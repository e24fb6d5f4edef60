/*
 * Maps a chat bubble's image URL and scale ratio from JSON.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class RoomMemberChatBubble(
    @SerializedName("url")
    val url: String,
    @SerializedName("scaleRatio")
    private val scaleRatio: Float
)
