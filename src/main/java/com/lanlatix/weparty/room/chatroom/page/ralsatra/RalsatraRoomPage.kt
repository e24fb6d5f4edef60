/*
 * Lists room pages by tag, each with a fragment factory; GAME's factory returns null, so it
 * creates no fragment.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.room.chatroom.page.ralsatra.page.RalsatraSingleMatchFragment

enum class RalsatraRoomPage(val tag: String, val init: () -> BaseFragment?) {

    PREPARE("prepare", {
        RalsatraSingleMatchFragment()
    }),
    GAME("game", {
        null
    })
}
