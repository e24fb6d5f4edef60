/*
 * Gson model of the experience earned today from each source, paired with that source's daily cap:
 * room online time, chat text, mic time, room sharing, gifts received and gifts sent. Each source
 * has a "today" value and a limit, all Long and 0 when not given to the constructor. The keys are
 * snake_case, unlike the camelCase keys of the other models here. Each Kotlin name also differs
 * from its key, so renaming a property does not change its wire key.
 */
package app.level.dashboard

import com.google.gson.annotations.SerializedName

data class RoomLevelDailyExpLimitInfo(
    /**
     * 今日房间在线经验
     */
    @SerializedName("user_daily_room_online_score")
    val userDailyRoomOnlineScore: Long = 0L,
    /**
     * 直播间停留时长经验上限
     */
    @SerializedName("room_level_user_score_room_time_limit")
    val userDailyRoomOnlineScoreLimit: Long = 0L,
    /**
     * 直播间发言今日获得经验
     */
    @SerializedName("user_daily_room_text_score")
    val userDailyRoomTextScore: Long = 0L,
    /**
     *  直播间发言经验上限
     */
    @SerializedName("room_level_user_score_room_text_limit")
    val userDailyRoomTextScoreLimit: Long = 0L,
    /**
     * 上麦今日获得经验
     */
    @SerializedName("user_daily_mic_score")
    val userDailyMicScore: Long = 0L,
    /**
     * 上麦经验上限
     */
    @SerializedName("room_level_user_mic_time_limit")
    val userDailyMicScoreLimit: Long = 0L,
    /**
     * 分享直播间今日获得经验
     */
    @SerializedName("user_daily_share_room_score")
    val userDailyShareRoomScore: Long = 0L,
    /**
     * 分享直播间经验上限
     */
    @SerializedName("room_level_user_score_share_room_limit")
    val userDailyShareRoomScoreLimit: Long = 0L,
    /**
     * 收赠今日获得经验
     */
    @SerializedName("user_daily_recv_gift_score")
    val userDailyRecvGiftScore: Long = 0L,
    /**
     *  收赠经验上限
     */
    @SerializedName("room_level_user_score_recv_gift_limit")
    val userDailyRecvGiftScoreLimit: Long = 0L,
    /**
     * 送礼今日获得经验
     */
    @SerializedName("user_daily_send_gift_score")
    val userDailySendGiftScore: Long = 0L,
    /**
     * 送礼经验上限
     */
    @SerializedName("room_level_user_score_send_gift_limit")
    val userDailySendGiftScoreLimit: Long = 0L,
)
