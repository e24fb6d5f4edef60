package app.level.dashboard

import com.google.gson.annotations.SerializedName

/**
 * 更改房间成员特效开关状态的请求
 */
data class RoomMemberSwitchEffectReq(
        @SerializedName("memberBubbleSwitch")
        private val memberBubbleSwitch: Boolean,
        @SerializedName("memberLabelSwitch")
        private val memberLabelSwitch: Boolean,
        @SerializedName("memberWelcomeSwitch")
        private val memberWelcomeSwitch: Boolean,
        @SerializedName("roomId")
        private val roomId: Long
    )
