/*
 * Forms a couple, then seeds a store ring costing 520 coins and opens InvitationCardActivity as
 * ann with that ring. It picks a time in CustomDatePicker, confirms the proposal in CpCommonDialog
 * and expects WalletNotEnoughDialog. That dialog's recharge button must start WalletActivity on
 * tab 2. Each dialog is found by type among the card's fragments, once its view exists.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.couple.activity.InvitationCardActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.couple.databinding.DialogCpCommonBinding
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.WalletActivity
import com.lanlatix.weparty.wallet.dialog.WalletNotEnoughDialog
import couple.databinding.InvitationCardBinding
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers
import java.time.Duration

/**
 * Coins short: a cp proposes on the invitation card with a ring from the store that costs more
 * coins than the proposer has; the server refuses (518) and the card opens the wallet's not-enough
 * dialog (/wallet/wallet_not_enough_dialog), whose button opens the wallet on the diamond tab.
 */
@RunWith(RobolectricTestRunner::class)
class ProposalCoinsShortTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun proposalWithTooFewCoinsOffersRecharge() {
        val ben = Launcher.signIn("ben")
        val ann = Launcher.signIn("ann")
        val couple = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        val invite = couple.inviteIntimacy(ben, CoupleType.Couple)
        // Only a non-null value is awaited here; acceptance is checked for success below.
        Launcher.waitFor { invite.value != null }
        Launcher.signIn("ben")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        val accept = HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type)
        assertTrue(Launcher.await { coupleManager.updateCoupleSetting(accept, ann) } is Result2.Success)
        // Ring 801 has goods type 4 and costs 520 coins, the same price passed in the RingInfo
        // below.
        StoreHandlers.putStoreGood(Launcher.server, 1, mapOf("id" to 801L, "goodsType" to 4, "goldCoins" to 520, "name" to "Ring", "validPeriod" to 604_800L))

        Launcher.signIn("ann")
        // inUserPackage = false means the ring is not owned, so proposing with it costs the 520
        // coins.
        val ring = RingInfo(520, 801, "", "", "Ring", "", 0, inUserPackage = false)
        val card = Launcher.start(Intent(Launcher.app(), InvitationCardActivity::class.java).putExtra("ring_info", ring)) as InvitationCardActivity
        // The card layout is bound from the first child of the content root, the activity's
        // inflated view.
        val page = InvitationCardBinding.bind(card.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The time field gets its listener once the page is set up, so a tap before that would do
        // nothing.
        Launcher.waitFor { page.tvSelectTime.hasOnClickListeners() }
        // Each call advances the main looper's clock by two seconds and runs what comes due.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        idle()
        page.tvSelectTime.performClick()
        var picker: CustomDatePicker? = null
        // The picker is matched by type and must have a created view before its child at index 2
        // is cast to Button.
        Launcher.waitFor { picker = card.supportFragmentManager.fragments.filterIsInstance<CustomDatePicker>().firstOrNull(); picker?.view != null }
        ((picker!!.view as ViewGroup).getChildAt(2) as Button).performClick()
        idle()
        page.tvBtnConfirm.performClick()
        var ask: CpCommonDialog? = null
        Launcher.waitFor { ask = card.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().firstOrNull(); ask?.view != null }
        // The confirmation text is checked before confirming, so a different dialog of the same
        // type fails here.
        assertEquals("Are you sure you want to propose?", DialogCpCommonBinding.bind(ask!!.requireView()).tvContent.text.toString())
        DialogCpCommonBinding.bind(ask!!.requireView()).tvConfirm.performClick()

        var short: WalletNotEnoughDialog? = null
        Launcher.waitFor { short = card.supportFragmentManager.fragments.filterIsInstance<WalletNotEnoughDialog>().firstOrNull(); short?.view != null }
        assertEquals("You don't have enough diamonds.", short!!.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        short!!.requireView().findViewById<TextView>(R.id.tv_recharge).performClick()
        var wallet: Intent? = null
        // Started intents are taken one at a time until the wallet's appears, skipping any started
        // before it.
        Launcher.waitFor { wallet = Launcher.nextStarted(); wallet?.component?.className == WalletActivity::class.java.name }
        // The default of -1 makes a missing extra fail, not read as tab 0.
        assertEquals(2, wallet!!.getIntExtra("extra_tab", -1))
    }
}
