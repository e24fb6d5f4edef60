/*
 * Maps each place a follow action can start from to the lowercase string stored in from, such as
 * ROOM_PAGE to "room_page", one constant per source.
 */
package com.lanlatix.weparty.module.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"),
    ROOM_MEMBER_CARD("room_member_card"),
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),
    MIC_GRAB_RESULT("mic_grab_result"),
    MOMENT_RESULT("moment_result"),
    FAMILY_MEMBER_LIST("family_member_list"),
    GAME_RESULT("game_result"),
    JOIN_ROOM_MEMBER("join_room_member")
    ;
}
