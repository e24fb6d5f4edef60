/*
 * A fragment that shows the ralsatra game start layout, with a factory that builds it without
 * arguments.
 */
package com.lanlatix.weparty.ralsatra.fragment

import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.gamehub.ralsatra.R

class GameStartFragment : BaseFragment(R.layout.fragment_ralsatra_game_start) {
    companion object {
        fun newInstance(): GameStartFragment {
            return GameStartFragment()
        }
    }
}
