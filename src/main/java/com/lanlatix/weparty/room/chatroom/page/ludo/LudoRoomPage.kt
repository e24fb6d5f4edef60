/*
 * Lists the ludo room's pages, each with a tag and a builder for its fragment.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.room.chatroom.page.ludo.page.LudoSingleMatchFragment

/**
 * init builds a new fragment on each call. GAME returns null, so callers must handle a page that
 * has no fragment.
 */
enum class LudoRoomPage(val tag: String, val init: () -> BaseFragment?) {
    /**
     * 准备匹配
     */
    PREPARE("prepare", { LudoSingleMatchFragment() }),

    /**
     * 游戏中
     */
    GAME("game", { null });
}
