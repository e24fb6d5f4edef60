/*
 * Makes two users a couple and opens an invitation card activity, checking that its background
 * picture is shown. Bob then ends the relation from his love house: he opens the more popup on the
 * top bar, picks the end-relationship row and confirms in the dialog that follows. The test passes
 * when neither partner has a confirmed couple left and a second dialog says the relationship has
 * ended.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.couple.activity.InvitationCardActivity
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A partner ends the couple from the love house's more menu (user/dissolveIntimacy), and the relation is gone. */
@RunWith(RobolectricTestRunner::class)
class LoveHouseDissolveTest {
    /**
     * Runs after each test, even a failed one, so Launcher.stop is always reached.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the first CommonTopBar found in depth-first child order, or null when the tree has
     * none.
     */
    private fun topBar(view: View): CommonTopBar? = when (view) {
        is CommonTopBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { topBar(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Lists uid's confirmed couples; when data or its couples are null the result is an empty list
     * rather than a failure, which lets the check after dissolving pass once nothing remains.
     */
    private fun couples(uid: Long) =
        (Launcher.await { CoupleModule.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data?.couples.orEmpty()

    /**
     * Checks for a ViewGroup first and recurses into it; a leaf adds its text only when it is a
     * TextView.
     */
    private fun texts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    @Test
    fun moreMenuDissolvesTheCouple() {
        // Signing in alice last makes her the user who sends the invite.
        val bob = Launcher.signIn("dissolve-bob")
        val alice = Launcher.signIn("dissolve-alice")
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(bob, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("dissolve-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), alice) }

        // Exactly one couple before dissolving, so the empty lists checked later show a real
        // change.
        assertEquals(1, couples(bob).size)

        // a proposal card for another wedding time has expired: its own background covers it
        val expired = Launcher.start(Intent(Launcher.app(), InvitationCardActivity::class.java).putExtra("invitation_card_user_info", CPInfo(bob, alice, 1L)))
        val expiredBg = expired.findViewById<ImageView>(R.id.view_receive_proposal_bg)
        // The background must be shown before its drawable is checked.
        Launcher.waitFor { expiredBg.isShown }
        assertNotNull(expiredBg.drawable)

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", bob)) as FragmentActivity
        // The more button is the top bar's right view.
        val more = topBar(house.window.decorView)!!.rightView
        // The tap is repeated on every poll until the popup is showing, because an early tap may
        // come before the menu's data is ready.
        Launcher.waitFor { more.performClick(); Launcher.idle(); shadowOf(Launcher.app()).latestPopupWindow?.isShowing == true }
        // Taps the popup row whose text is the relieve-cp string.
        Launcher.tapText(shadowOf(Launcher.app()).latestPopupWindow!!.contentView, house.getString(R.string.couple_relieve_cp))
        var ask: CommonDialog? = null
        // findDeep also searches child fragment managers, so the confirmation dialog is found
        // wherever it was added.
        Launcher.waitFor { ask = house.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        // the menu row, the question and the tip after it read words ('Relieve cp', 'Release relationship Cp', 'Release tip Cp')
        assertEquals("End CP relationship", house.getString(R.string.couple_relieve_cp))
        assertTrue("Are you sure you want to end this CP relationship?" in texts(ask!!.dialog!!.window!!.decorView))
        // Confirms through the dialog's common_relieve button.
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, house.getString(com.lanlatix.weparty.R.string.common_relieve))

        // Both partners are checked, since removing the relation from one side alone would not
        // empty the other's list.
        Launcher.waitFor { couples(bob).isEmpty() && couples(alice).isEmpty() }
        // The ended notice must be a different CommonDialog from the confirmation, showing and
        // holding the ended text.
        Launcher.waitFor { house.supportFragmentManager.fragments.any { it is CommonDialog && it !== ask && it.dialog?.isShowing == true && "Your CP relationship has ended" in texts(it.dialog!!.window!!.decorView) } }
    }
}
