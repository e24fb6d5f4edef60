/*
 * Forms a married couple in order, then moves the wedding from LoveHouseActivity's time button and
 * checks the saved time through CoupleModule. The steps are: ann invites, ben accepts, and ann
 * proposes a wedding three days ahead. Ben accepts the proposal and opens the house. The date
 * picker found by its tag is confirmed with its only Button, and the test waits for the stored
 * wedding time to change.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A married partner moves the wedding from the love house card's time button (user/updateCpWeddingTime); the couple's wedding then stands at the picked time. */
@RunWith(RobolectricTestRunner::class)
class LoveHouseWeddingTimeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    /**
     * single() requires exactly one confirmed couple for uid, and the result is that couple's
     * current weddingTime.
     */
    private fun weddingTime(uid: Long) =
        (Launcher.await { CoupleModule.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data!!.couples!!.single().weddingTime

    @Test
    fun theTimeButtonMovesTheWedding() {
        val ben = Launcher.signIn("wedding-time-ben")
        val ann = Launcher.signIn("wedding-time-ann")
        val invite = couple().inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("wedding-time-ben")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }
        Launcher.signIn("wedding-time-ann")
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days ahead.
        val planned = System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L
        val proposal = couple().inviteProposal(ExtractorInput(7, ben, planned, false, InviteProposalScene.NORMAL.scene))
        Launcher.waitFor { proposal.value is Result2.Success }
        Launcher.signIn("wedding-time-ben")
        val reply = couple().replyProposal(RoomListEmptyItem(true, ann))
        Launcher.waitFor { reply.value is Result2.Success }

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ben)) as FragmentActivity
        val edit = house.findViewById<android.view.View>(R.id.iv_update_time)
        // The button must be shown and laid out with a width before performClick.
        Launcher.waitFor { edit.isShown && edit.width > 0 }
        edit.performClick()
        var picker: CustomDatePicker? = null
        Launcher.waitFor { picker = house.supportFragmentManager.findFragmentByTag(CustomDatePicker.TAG) as CustomDatePicker?; picker?.view != null }
        // the sheet opens on the earliest time it offers, half an hour ahead; OK takes it
        (picker!!.requireView() as android.view.ViewGroup).let { sheet -> (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<Button>().single().performClick() }

        // A time earlier than planned but still in the future proves the saved wedding came from
        // the picker and not from the proposal.
        Launcher.waitFor { weddingTime(ben) < planned && weddingTime(ben) > System.currentTimeMillis() }
    }
}
