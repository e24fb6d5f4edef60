/*
 * Pairs each game page tag with a fragment factory: GAME_START's builds a GameStartFragment, while
 * GAME's yields null.
 */
package com.lanlatix.weparty.ralsatra.data

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.ralsatra.fragment.GameStartFragment

// region 游戏页面管理
enum class RalsatraGamePage(val tag: String, val init: () -> Fragment?) {
    GAME_START("game_start", { GameStartFragment.newInstance() }),
    GAME("game", { null }),
}
// endregion
