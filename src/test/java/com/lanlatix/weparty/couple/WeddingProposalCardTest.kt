package com.lanlatix.weparty.couple

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.activity.InvitationCardActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.fragment.WeddingInvitationDialog.Companion.formatTime
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A cp proposes with a ring for a wedding time and, while it waits, tells the other again from the proposal card;
 * the other opens the proposal card
 * (/couple_invitation_card) from the proposal in their chat, accepts it there and the two are married; the wedding invitation card
 * (/couple_wedding_invitation_card) then shows both names and the wedding time.
 */
@RunWith(RobolectricTestRunner::class)
class WeddingProposalCardTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    private fun <T> value(data: LiveData<T>): T {
        Launcher.waitFor { data.value != null }
        return data.value!!
    }

    private fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString()
        view is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun proposalAcceptedOnTheCardMarriesAndTheWeddingCardShowsIt() {
        val ben = Launcher.signIn("ben")
        val ann = Launcher.signIn("ann")
        assertTrue(value(couple().inviteIntimacy(ben, CoupleType.Couple)) is Result2.Success)
        Launcher.signIn("ben")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        val accept = HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type)
        assertTrue(Launcher.await { coupleManager.updateCoupleSetting(accept, ann) } is Result2.Success)

        Launcher.signIn("ann")
        val weddingTime = System.currentTimeMillis() + 2 * 60 * 60 * 1000L
        val proposal = ExtractorInput(7, ben, weddingTime, false, InviteProposalScene.NORMAL.scene)
        assertTrue(value(couple().inviteProposal(proposal)) is Result2.Success)
        // while the proposal waits, ann's proposal card tells ben once more: its card reaches his chat again and her chat opens
        val mine = Launcher.start(Intent(Launcher.app(), InvitationCardActivity::class.java))
        Launcher.waitFor { Launcher.screenText(mine).lines().contains("Tell her/him") }
        while (Launcher.nextStarted() != null) continue
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Launcher.tapText(mine.window.decorView, "Tell her/him")
        var told: Intent? = null
        Launcher.waitFor { told = Launcher.nextStarted(); told != null }
        assertEquals(SessionDetailActivity::class.java.name, told!!.component?.className)
        assertEquals(ben, told!!.getLongExtra("extra_to_uid", 0))

        Launcher.signIn("ben")
        // the proposal reaches ben's chat with ann as its card, on its background; its tap opens the proposal card
        val chat = Launcher.start(Intent(Launcher.app(), SessionDetailActivity::class.java).putExtra("extra_to_uid", ann))
        Launcher.waitFor { Launcher.screenText(chat).lines().count { it == "Proposal from ann" } == 2 }
        fun find(v: View): View? = if (v.id == com.lanlatix.weparty.R.id.message_bg && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val proposalCard = find(chat.window.decorView)!!
        assertTrue(proposalCard.background != null)
        while (Launcher.nextStarted() != null) continue
        // the card drops a tap within 500 ms of the clock's start (its repeat guard); Robolectric's clock starts near 0
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        proposalCard.performClick()
        var opened: Intent? = null
        Launcher.waitFor { opened = Launcher.nextStarted(); opened != null }
        assertEquals(InvitationCardActivity::class.java.name, opened!!.component?.className)
        val card = Launcher.start(opened!!)
        Launcher.waitFor { Launcher.screenText(card).lines().contains("Accept") }
        // the card's "marry me" words have their picture
        assertTrue(card.findViewById<android.widget.ImageView>(com.lanlatix.weparty.R.id.iv_marry_me).let { it.isShown && it.drawable != null })
        // and its background is shown with a size
        val cardBg = card.findViewById<android.widget.ImageView>(com.lanlatix.weparty.R.id.view_bg)
        assertTrue(cardBg.drawable != null)
        Launcher.waitFor { cardBg.isShown && cardBg.width > 0 && cardBg.height > 0 }
        Launcher.tapText(card.window.decorView, "Accept")
        Launcher.waitFor {
            val cp = value(couple().getCoupleUserInfo(ben))
            cp is Result2.Success && cp.data.status == LoveHouseType.IsMarried.status
        }

        val dialog = Router.createInstanceByPath("/couple_wedding_invitation_card") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putParcelable("wedding_invitation_card_user_info", CPUserInfo("ann", ann, "")) }
        dialog.show((card as FragmentActivity).supportFragmentManager)
        fun shown() = dialog.dialog?.window?.decorView?.let { texts(it) }.orEmpty()
        Launcher.waitFor { shown().contains(weddingTime.formatTime()) }
        val shown = shown()
        assertTrue(shown, shown.contains("ann") && shown.contains("ben") && shown.contains(" invite you to join them on "))
        assertEquals(true, shown.lines().contains("Invite friends"))
        assertTrue(shown, shown.lines().contains("Invite your friends to the wedding"))
        // the ring's background shows with a size
        val ringBg = dialog.requireView().findViewById<View>(com.lanlatix.weparty.R.id.iv_ring_bg)
        assertTrue(ringBg.background != null && ringBg.isShown && ringBg.width > 0)
        // and the card's words sit on its background
        assertTrue(dialog.requireView().findViewById<View>(com.lanlatix.weparty.R.id.view_bg).background != null)
    }
}
