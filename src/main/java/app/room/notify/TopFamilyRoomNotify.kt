/*
 * Notify message describing a top family and three featured members, each given as a uid plus an
 * avatar URL.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their JSON keys: bestGifterUid and bestGifterAvatar feed
 * bestSendGiftUid and bestSendGiftAvatar.
 */
data class TopFamilyRoomNotify(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("parentUid")
    val parentUid: Long,
    @SerializedName("parentAvatar")
    val parentAvatar: String,
    @SerializedName("bestGifterUid")
    val bestSendGiftUid: Long,
    @SerializedName("bestGifterAvatar")
    val bestSendGiftAvatar: String,
    @SerializedName("bestReceiverUid")
    val bestReceiverUid: Long,
    @SerializedName("bestReceiverAvatar")
    val bestReceiverAvatar: String
) : NotifyMessage
