package com.lanlatix.weparty.gift.viewmodel

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * A function object that opens the love house page for the current user, unless the caller is the
 * CP wall and the user is already in a couple.
 */
class ShowGotoLoveHouseDialog (
    private val fromScene: Int,
    private val curActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        // From the CP wall, a user already in a couple is not redirected, and nothing happens.
        if (fromScene == FromScene.SCENE_CP_WALL.scene && CoupleModule.isInCouple()) {
            return
        }
        Router.instance.createRequest(curActivity, "/love_house")
            .putLong("extra_cp_uid", ProfileModule.getCurrentUid()).navigate()
    }
}
