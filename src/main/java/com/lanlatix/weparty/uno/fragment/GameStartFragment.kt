/*
 * A fragment that only inflates the Uno start layout; newInstance creates it with no arguments.
 */
package com.lanlatix.weparty.uno.fragment

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.gamehub.uno.R

class GameStartFragment : BaseFragment(R.layout.fragment_uno_game_start) {

    companion object {
        fun newInstance() = GameStartFragment()
    }

}
