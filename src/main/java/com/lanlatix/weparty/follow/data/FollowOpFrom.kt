/*
 * Eight follow-action entry points, each paired with the string code held in from.
 */
package com.lanlatix.weparty.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"),
    ROOM_MEMBER_CARD("room_member_card"),
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),
    MIC_GRAB_RESULT("mic_grab_result");
}
