package com.lanlatix.weparty.couple

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.databinding.DialogCpCommonBinding
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The love house of a user with no cp offers the user's friends (who follow back) to invite as cp; a fan is not offered. The user invites a friend from the list (user/inviteIntimacyV2), and the friend has the invitation. */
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
        // the friend list marks bob, who is offline, as followed
        val houseModel = ViewModelProvider(house as FragmentActivity, CoupleViewModelFactory())[LoveHouseViewModel::class.java]
        assertEquals(listOf(false), (houseModel.searchUserData.value as Result2.Success).data.map { it.isOnline })
        Launcher.await { ProfileModule.fetchUserInfo(bob, false, null) }
        assertEquals(true, ProfileModule.getUserInfo(bob)?.isFollow)
        // the list's title and the card without a cp read words ('Can become cp', 'Love house no couple desc')
        assertTrue(Launcher.screenText(house).lines().containsAll(listOf("Can become your CP", "Find your CP and build your love house together")))

        // alice invites bob from the list: she confirms, is told the invitation went, and bob has it waiting
        Launcher.tapText(house.window.decorView, invite)
        var ask: CpCommonDialog? = null
        Launcher.waitFor { ask = (house as FragmentActivity).supportFragmentManager.findDeep(CpCommonDialog::class.java); ask?.dialog?.isShowing == true }
        assertEquals(listOf("CP invitation", "Invite this user to be your CP?"), DialogCpCommonBinding.bind(ask!!.requireView()).let { listOf(it.tvTitle.text.toString(), it.tvContent.text.toString()) })
        DialogCpCommonBinding.bind(ask!!.requireView()).tvConfirm.performClick()
        Launcher.waitFor { (house as FragmentActivity).supportFragmentManager.findDeep(CommonDialog::class.java)?.dialog?.isShowing == true }
        Launcher.signIn("house-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        assertEquals(listOf(alice), (pending as Result2.Success).data.data!!.couples!!.map { it.uid })
    }
}
