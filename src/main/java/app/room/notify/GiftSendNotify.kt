/*
 * Parses a gift-sending message from JSON via Gson: room, sender and receiver ids, gift id and
 * count, and user profiles in a map keyed by id.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * Only giftIconUrl is a var, so it can be reassigned after parsing.
 */
data class GiftSendNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("receivers")
    val receivers: List<Long>,
    @SerializedName("giftId")
    val giftId: Int,
    @SerializedName("giftCount")
    val giftCount: Int,
    @SerializedName("cpLevel")
    val cpLevel: Int,
    @SerializedName("cpType")
    val cpType: Boolean,
    @SerializedName("notifyUserInfo")
    val notifyUserInfo: Map<Long, UserInfo>,
    @SerializedName("giftIconUrl")
    var giftIconUrl: String
) : NotifyMessage
