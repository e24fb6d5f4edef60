package com.lanlatix.weparty.couple

import android.content.Intent
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CP2: the love house of a user with no cp offers the user's friends (who follow back) to invite as cp; a fan is not offered. */
@RunWith(RobolectricTestRunner::class)
class LoveHouseInviteListTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun follow(uid: Long) = Launcher.await {
        FollowModule.followUser(uid, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null)
    }

    @Test
    fun loveHouseWithoutCpOffersFriendsToInvite() {
        val alice = Launcher.signIn("house-alice")
        val bob = Launcher.signIn("house-bob")
        follow(alice)
        Launcher.signIn("house-fan")
        follow(alice)
        Launcher.signIn("house-alice")
        follow(bob)

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", alice))
        val invite = house.getString(R.string.couple_invite)
        Launcher.waitFor { Launcher.screenText(house).let { it.contains("house-bob") && it.contains(invite) } }
        assertFalse(Launcher.screenText(house).contains("house-fan"))
    }
}
