/*
 * Hosts the domino game inside a chat room page. Once initViews runs, the fragment asks Router for
 * the instance registered under "/domino" and places it in fl_game through the child fragment
 * manager, or logs an error if none comes back.
 */
package com.lanlatix.weparty.room.chatroom.page.domino

import android.os.Bundle
import app.log.Logger3 as Logger
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.gamehub.domino.data.DominoGameFrom
import com.lanlatix.weparty.room.R

class DominoRoomPageFragment : BaseFragment(R.layout.fragment_chat_room_domino) {

    companion object {
        private const val TAG = "tag_game_domino"
    }

    private fun inflateGame() {
        // A null result goes to the error log, but a non-null object that is not a BaseFragment
        // makes this cast throw.
        val fragment = Router.instance.createInstanceByPath("/domino") as BaseFragment?
        if (fragment != null) {
            fragment.arguments = Bundle().apply {
                putInt("extra_game_from", DominoGameFrom.INITIATIVE.from)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_game, fragment, TAG)
                .commit()
        } else {
            Logger.e(TAG, "inflate Ralsatra Fragment fail.")
        }
    }

    override fun initViews() {
        super.initViews()
        inflateGame()
    }

}
