package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.constant.WaitToAgree
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user invites another to be their cp (a second invitation is refused), the invited user finds the invitation and accepts it, and then has the inviter as cp, whom the love house and the Cp tab of the invited user's profile show. */
@RunWith(RobolectricTestRunner::class)
class CoupleInviteAcceptTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    private fun <T> Launcher.value(data: androidx.lifecycle.LiveData<T>): T {
        waitFor { data.value != null }
        return data.value!!
    }

    @Test
    fun invitedUserAcceptsAndHasTheInviterAsCpInTheLoveHouse() {
        val bob = Launcher.signIn("cp-bob")
        val alice = Launcher.signIn("cp-alice")
        assertTrue(Launcher.value(couple().inviteIntimacy(bob, CoupleType.Couple)) is Result2.Success)
        val again = Launcher.value(couple().inviteIntimacy(bob, CoupleType.Couple))
        assertTrue((again as Result2.Failure).error is WaitToAgree)
        assertEquals("You've already invited this user", again.error.msg)

        Launcher.signIn("cp-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        assertEquals(alice, invitation.uid)
        val accept = HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type)
        assertTrue(Launcher.await { coupleManager.updateCoupleSetting(accept, alice) } is Result2.Success)
        assertEquals(alice, CoupleModule.getIntimacyId())

        val cp = Launcher.value(couple().getCoupleUserInfo(bob))
        assertEquals("cp-alice", (cp as Result2.Success).data.name)

        // The love house of bob shows his cp.
        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", bob))
        Launcher.waitFor { Launcher.screenText(house).contains("cp-alice") }
        // its card says what the couple may do next ('Love love can propose tip')
        Launcher.waitFor { Launcher.screenText(house).lines().contains("You can propose now") }

        // So does the Cp tab of his profile (CoupleFragment, /couple).
        val profile = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", bob)) as FragmentActivity
        Launcher.waitFor { Launcher.screenText(profile).lines().contains("CP") }
        tabsIn(profile.window.decorView)!!.getTabAt(1)!!.view.performClick()
        Launcher.waitFor {
            profile.supportFragmentManager.findDeep(CoupleFragment::class.java)?.view?.let { it.isShown && texts(it).contains("cp-alice") } == true
        }
        // the tab's love store row shows its store mark with a size
        val store = profile.supportFragmentManager.findDeep(CoupleFragment::class.java)!!.requireView().findViewById<ImageView>(R.id.iv_store)
        assertNotNull(store.drawable)
        Launcher.waitFor { store.isShown && store.width > 0 && store.height > 0 }
        // the couple's row tells since when they are together ('Date duration 2026-12-19 1 days')
        assertTrue(texts(profile.supportFragmentManager.findDeep(CoupleFragment::class.java)!!.requireView()).any { it.startsWith("Since ") })
    }

    private fun tabsIn(view: View): TabLayout? = when (view) {
        is TabLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabsIn(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
