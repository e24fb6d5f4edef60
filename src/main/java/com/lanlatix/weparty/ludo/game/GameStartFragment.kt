/*
 * Fragment bound to the fragment_game_start layout that adds no behaviour of its own; newInstance
 * only constructs it.
 */
package com.lanlatix.weparty.ludo.game

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.gamehub.ludo.R

class GameStartFragment : BaseFragment(R.layout.fragment_game_start) {

    companion object {
        fun newInstance(): GameStartFragment {
            return GameStartFragment()
        }
    }
}
