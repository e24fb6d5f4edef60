/*
 * Defines the "room_tab_click" statistics event: its property keys and the codes reported for each
 * room-list tab as page, button or type.
 */
package com.lanlatix.weparty.room.roomlist.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * The action passed at construction is the action this event reports.
 */
class RoomTabStatEvent(override val action: StatAction) : BaseReporter("room_tab_click") {
    val pageKey = Property2("page")
    val btnKey = Property2("btn")
    val resultKey = Property2("result")
    val roomIdKey = Property2("room_id")
    val roomNameKey = Property2("room_name")
    val roomListKey = Property2("room_list")
    val roomPositionKey = Property2("room_position")

    /**
     * Each entry's value is the code that is sent, and desc is a readable label. ROOM_TAB with "3"
     * exists only here; Btn and Type skip that code.
     */
    enum class Page(override val value: String, val desc: String): StatAction {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门"),
        ROOM_TAB("3", "room_tab"),
        RECENTLY("4", "最近"),
        JOINED_MEMBER("5", "已加入（加入了会员的房间）"),
        FRIENDS("6", "朋友"),
    }

    enum class Btn(override val value: String, val desc: String): StatAction {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门"),
        RECENTLY("4", "最近"),
        JOINED_MEMBER("5", "已加入（加入了会员的房间）"),
        FRIENDS("6", "朋友"),
    }

    enum class Type(override val value: String, val desc: String): StatAction {
        Follow("1", "关注"),
        POPULAR("2", "热门"),
        RECENTLY("4", "最近"),
        JOINED_MEMBER("5", "已加入（加入了会员的房间）"),
        FRIENDS("6", "朋友"),
    }
}
