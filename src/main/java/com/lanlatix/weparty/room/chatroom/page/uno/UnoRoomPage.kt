/*
 * The pages of an Uno room, each with a tag and a fragment factory; GAME's factory returns null.
 */
package com.lanlatix.weparty.room.chatroom.page.uno

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.room.chatroom.page.uno.page.UnoMatchFragment

enum class UnoRoomPage(val tag: String, val init: () -> BaseFragment?) {
    PREPARE("prepare", { UnoMatchFragment() }),
    GAME("game", { null }),
}
