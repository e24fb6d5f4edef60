/*
 * Pairs each Ludo page tag with a factory for its fragment.
 */
package com.lanlatix.weparty.ludo.data

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.ludo.game.GameStartFragment

enum class LudoGamePage(val tag: String, val init: () -> Fragment?) {
    GAME_START("game_start", { GameStartFragment.newInstance() }),
    /**
     * This page's factory always returns null, so callers of init must handle that.
     */
    GAME("game", { null })
}
