/*
 * Gson model of one room member's level entry: room, uid, short id, level, score and rank. It also
 * carries the room's three member-effect switches, for label, chat bubble and entry effect. The
 * properties are var, so they can be changed after parsing.
 */
package app.level.dashboard

import com.google.gson.annotations.SerializedName

data class RoomMemberInfo(
    @SerializedName("roomId")
    var roomId: Long = 0L,
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("shortId")
    var shortId: Long = 0L,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("score")
    var score: Int = 0,
    /**
     * 排行的名次
     */
    @SerializedName("rank")
    var rank: Long = 0L,
    /**
     * 房间是否开启专属标签
     */
    @SerializedName("memberLabelSwitch")
    var isMemberLabelSwitch: Boolean = false,
    /**
     * 房间是否开启专属气泡
     */
    @SerializedName("memberBubbleSwitch")
    var isMemberBubbleSwitch: Boolean = false,

    /**
     * 房间是否开启专属进房特效
     */
    @SerializedName("memberWelcomeSwitch")
    var isMemberWelcomeSwitch: Boolean = false
)
