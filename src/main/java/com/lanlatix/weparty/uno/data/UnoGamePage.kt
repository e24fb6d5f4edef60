/*
 * Lists pages by fragment tag. init builds each page's fragment, or returns null for GAME.
 */
package com.lanlatix.weparty.uno.data

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.uno.fragment.GameStartFragment

enum class UnoGamePage(val tag:String, val init:()->Fragment?) {
    GAME_START("game_start", {
       GameStartFragment.newInstance()
    }),
    GAME("game", {
        null
    })
}
