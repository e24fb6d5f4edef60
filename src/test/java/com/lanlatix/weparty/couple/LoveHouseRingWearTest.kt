/*
 * Builds a married couple through the couple view models and coupleManager against Launcher's
 * server, then checks that a ring one partner gave the other can be put on from the love house.
 * The couple is formed in a fixed order: ann invites, ben accepts, ann proposes with ring 7, ben
 * accepts, and ben gifts ring 71. Each step waits for its success before the next sign-in switches
 * the acting user. openRing dismisses any open card, taps the list's ring row and returns the new
 * RingPreviewDialog. The test taps Equip and waits for the couple data to report ring 71. It then
 * reopens the card until its bottom area is gone.
 */
package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.RingItemData
import com.lanlatix.weparty.couple.fragment.RingPreviewDialog
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.ExtractorInput
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RoomListEmptyItem
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * A married partner puts on, from the love house's rings, a ring the other gave them
 * (goods/updateCpUsingRing); the ring's card then offers no Equip, as it is the couple's ring now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class LoveHouseRingWearTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * The provider has its own new ViewModelStore, so each call yields a separate instance tied to
     * no activity.
     */
    private fun couple() = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)

    /** Taps the love house's ring (after closing an open card) and waits for its card. */
    private fun openRing(house: FragmentActivity): RingPreviewDialog {
        // Without this dismissal, the findDeep wait below could return the old card at once
        // instead of the one the tap opens.
        house.supportFragmentManager.findDeep(RingPreviewDialog::class.java)?.dismissAllowingStateLoss()
        Launcher.idle()
        val list = house.findViewById<RecyclerView>(R.id.rv_add_couple_list)
        // A ring item in the adapter is not enough: rows must also be laid out, or the view holder
        // lookup below finds nothing.
        Launcher.waitFor { (list.adapter as MultiTypeListAdapter<*>).getCurrentItems().any { it is RingItemData } && list.childCount > 1 }
        val at = (list.adapter as MultiTypeListAdapter<*>).getCurrentItems().indexOfFirst { it is RingItemData }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        var card: RingPreviewDialog? = null
        // The card is captured inside the condition, so it holds the dialog whose view was created
        // when the wait ended.
        Launcher.waitFor { card = house.supportFragmentManager.findDeep(RingPreviewDialog::class.java); card?.view != null }
        return card!!
    }

    @Test
    fun aMarriedPartnerPutsOnAGivenRing() {
        val ben = Launcher.signIn("ring-wear-ben")
        // Signing in returns the uid; ann is signed in last, so the invite below goes from ann to
        // ben.
        val ann = Launcher.signIn("ring-wear-ann")
        val invite = couple().inviteIntimacy(ben, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("ring-wear-ben")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(ben, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        // single() fails the test unless exactly one unconfirmed invitation is pending.
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), ann) }
        // ann proposes with the store's ring 7, ben accepts; then ben gives ann ring 71 from the love store
        StoreHandlers.putStoreGood(Launcher.server, 1L, mapOf("id" to 7L, "goodsType" to 4L, "intimacyType" to 1L, "goldCoins" to 10L))
        // Both goods share the same fields and price, 10 coins each, so they differ only in id.
        StoreHandlers.putStoreGood(Launcher.server, 1L, mapOf("id" to 71L, "goodsType" to 4L, "intimacyType" to 1L, "goldCoins" to 10L))
        WalletHandlers.putBalance(Launcher.server, ann, 0L, 10L)
        WalletHandlers.putBalance(Launcher.server, ben, 0L, 10L)
        Launcher.signIn("ring-wear-ann")
        // The wedding is set 3 * 86,400,000 ms ahead, which is three days from now.
        val proposal = couple().inviteProposal(ExtractorInput(7, ben, System.currentTimeMillis() + 3 * 86_400_000L, false, InviteProposalScene.NORMAL.scene))
        Launcher.waitFor { proposal.value is Result2.Success }
        Launcher.signIn("ring-wear-ben")
        val reply = couple().replyProposal(RoomListEmptyItem(true, ann))
        Launcher.waitFor { reply.value is Result2.Success }
        val given = StoreViewModel().giftGood(71L, ann)
        Launcher.waitFor { given.value is Result2.Success }

        // ann opens her own love house, passing her uid as extra_cp_uid.
        Launcher.signIn("ring-wear-ann")
        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", ann)) as FragmentActivity
        val card = openRing(house)
        val equip = card.requireView().findViewById<View>(R.id.cl_ring_card_bottom)
        // The bottom area must be shown before tv_confirm is tapped.
        Launcher.waitFor { equip.isShown }
        card.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        Launcher.waitFor { house.supportFragmentManager.findDeep(RingPreviewDialog::class.java)?.view == null }
        // ann's couple wears ring 71 now: the ring's card offers no Equip
        val page = ViewModelProvider(house, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        Launcher.waitFor { (page.coupleUserLiveData.value as? Result2.Success)?.data?.ringGoodsInfo?.id == 71L }
        // Each attempt calls openRing again, which dismisses the previous card, so the check runs
        // on freshly loaded card data.
        Launcher.waitFor { openRing(house).requireView().findViewById<View>(R.id.cl_ring_card_bottom).visibility == View.GONE }
    }
}
