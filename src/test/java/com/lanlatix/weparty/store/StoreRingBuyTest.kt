package com.lanlatix.weparty.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.store.binding.GoodItemBinding
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.datepicker.CustomDatePicker
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.couple.activity.InvitationCardCpPartyActivity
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
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.StoreEntry.findDeep
import couple.databinding.InvitationCardCpPartyBinding
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * A user in a couple buys a ring on the love store's ring tab: after the buy confirm and the
 * couple's party question, the ring's price is paid in coins, the ring is the user's and its
 * CP party card opens, on which the ring proposes to the cp. A pair of frames on the frames
 * tab is bought for the cp: the piece chosen in the pair dialog is paid for and given to the partner.
 */
@RunWith(RobolectricTestRunner::class)
class StoreRingBuyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aCoupleBuysARingAndItsProposalOpens() {
        val bob = Launcher.signIn("ring-buyer-bob")
        val alice = Launcher.signIn("ring-buyer-alice")
        val invite = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java).inviteIntimacy(bob, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("ring-buyer-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        Launcher.await { coupleManager.updateCoupleSetting(HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type), alice) }

        WalletHandlers.putBalance(Launcher.server, bob, Currency.Coin.value.toLong(), 1000L)
        StoreHandlers.putStoreGood(Launcher.server, StoreType.Love.type.toLong(), mapOf("id" to 801L, "goodsType" to StoreGoodType.RING.type,
            "goldCoins" to 520, "name" to "Rose ring", "validPeriod" to -1L))
        // A pair of frames on the love store's frames tab: one of the two is bought for the cp.
        val pair = listOf(811L to "His frame", 812L to "Her frame").map { (id, name) ->
            mapOf("id" to id, "parentId" to 810L, "goodsType" to StoreGoodType.FRAME.type, "goldCoins" to 300, "name" to name,
                "validPeriod" to 604_800L, "intimacyType" to 1)
        }
        StoreHandlers.putStoreGood(Launcher.server, StoreType.Love.type.toLong(), mapOf("id" to 810L, "goodsType" to StoreGoodType.FRAME.type,
            "goldCoins" to 300, "name" to "Pair frame", "validPeriod" to 604_800L, "intimacyType" to 1, "childGoodsList" to pair))
        Launcher.start()
        // The love store on its third tab, the rings.
        val store = Launcher.start(Intent(Launcher.app(), StoreActivity::class.java).putExtra("extra_type", StoreType.Love.type)
            .putExtra("extra_index", 2)) as FragmentActivity
        var page: StoreFragment? = null
        Launcher.waitFor {
            page = store.supportFragmentManager.findDeep { it is StoreFragment && it.goodType == StoreGoodType.RING.type && it.isResumed && it.view != null } as StoreFragment?
            page?.view?.findViewById<RecyclerView>(R.id.rv_good)?.adapter?.itemCount == 1
        }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.rv_good)
        val cell = GoodItemBinding.bind(list.adapter!!.run { createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) } }.itemView)
        assertEquals("520", cell.tvPrice.text.toString())
        cell.btnBuy.performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = page!!.childFragmentManager.findDeep { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, store.getString(com.lanlatix.weparty.R.string.store_buy))
        // The couple is asked about the party; yes buys the ring and goes on to its proposal.
        var ask: CpCommonDialog? = null
        Launcher.waitFor { ask = store.supportFragmentManager.findDeep { it is CpCommonDialog } as CpCommonDialog?; ask?.view?.isShown == true }
        // it asks in words ('Host party tips', 'Host party cancel')
        assertEquals(listOf("Host a CP party to propose with this ring?", "Not now"), DialogCpCommonBinding.bind(ask!!.requireView()).let { listOf(it.tvContent.text.toString(), it.tvCancel.text.toString()) })
        DialogCpCommonBinding.bind(ask!!.requireView()).tvConfirm.performClick()
        Launcher.waitFor { Launcher.peekStarted()?.component?.className == InvitationCardCpPartyActivity::class.java.name }
        val partyCard = Launcher.nextStarted()!!
        assertEquals(801, partyCard.getParcelableExtra<RingInfo>("ring_info")?.id)
        assertEquals(listOf(801L), StoreHandlers.ownedGoods(Launcher.server, bob).map { (it["goodsId"] as Number).toLong() })
        // The wallet is refreshed after the purchase: the server took the price.
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 480L }

        // On the frames tab the pair frame's buy asks which of the pair goes to the cp; the one chosen
        // is paid for and sent to the partner.
        store.findViewById<TabLayout>(R.id.tab_layout).let { bar -> (0 until bar.tabCount).map { bar.getTabAt(it)!! } }
            .single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == store.getString(R.string.store_frames) }.view.performClick()
        Launcher.idle()
        var frames: StoreFragment? = null
        Launcher.waitFor {
            frames = store.supportFragmentManager.findDeep { it is StoreFragment && it.goodType == StoreGoodType.FRAME.type && it.isResumed && it.view != null } as StoreFragment?
            frames?.view?.findViewById<RecyclerView>(R.id.rv_good)?.adapter?.itemCount == 1
        }
        val frameList = frames!!.requireView().findViewById<RecyclerView>(R.id.rv_good)
        // The couple-only frame's cell shows its exclusive mark.
        Launcher.idle()
        val frameCell = GoodItemBinding.bind(frameList.getChildAt(0))
        assertTrue(frameCell.exclusiveLabel.isShown && frameCell.exclusiveLabel.width > 0 && frameCell.exclusiveLabel.height > 0)
        frameCell.btnBuy.performClick()
        var buy: CommonDialog? = null
        Launcher.waitFor { buy = frames!!.childFragmentManager.findDeep { it is CommonDialog && it.dialog?.isShowing == true } as CommonDialog?; buy != null }
        Launcher.tapText(buy!!.dialog!!.window!!.decorView, store.getString(com.lanlatix.weparty.R.string.store_buy))
        var choose: CommonDialog? = null
        Launcher.waitFor { choose = store.supportFragmentManager.findDeep { it is CommonDialog && it.dialog?.isShowing == true } as CommonDialog?; choose != null }
        val chooser = choose!!.dialog!!.window!!.decorView
        val pieces = chooser.allViews().filterIsInstance<RecyclerView>().single()
        Launcher.idle()
        assertEquals(2, pieces.childCount)
        assertTrue((0 until 2).all { pieces.getChildAt(it).width > 0 && pieces.getChildAt(it).height > 0 })
        // each piece shows its picture, and its check mark at the picture's top end
        assertTrue((0 until 2).map { pieces.getChildAt(it) }.all { piece ->
            val icon = piece.findViewById<View>(R.id.iv_icon)
            piece.findViewById<View>(R.id.iv_check).let { it.width > 0 && icon.width >= 2 * it.width && it.left > icon.left + icon.width / 2 }
        })
        pieces.getChildAt(1).performClick()
        Launcher.tapText(chooser, store.getString(android.R.string.ok))
        Launcher.waitFor { StoreHandlers.ownedGoods(Launcher.server, alice).any { (it["goodsId"] as Number).toLong() == 812L } }
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 180L }
        assertEquals(store.getString(R.string.store_send_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(801L), StoreHandlers.ownedGoods(Launcher.server, bob).map { (it["goodsId"] as Number).toLong() })

        // On the CP party card the bought ring proposes to the cp at the picked time: the server
        // keeps the proposal with that ring and time, and the card says it is sent.
        val card = Launcher.start(partyCard) as FragmentActivity
        val party = InvitationCardCpPartyBinding.bind(card.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        Launcher.waitFor { party.tvSelectTime.hasOnClickListeners() }
        party.tvSelectTime.performClick()
        var picker: CustomDatePicker? = null
        Launcher.waitFor { picker = card.supportFragmentManager.fragments.filterIsInstance<CustomDatePicker>().firstOrNull(); picker?.view != null }
        ((picker!!.view as ViewGroup).getChildAt(2) as Button).performClick()
        Launcher.idle()
        party.tvBtnConfirm.performClick()
        var sure: CpCommonDialog? = null
        Launcher.waitFor { sure = card.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().firstOrNull(); sure?.view != null }
        DialogCpCommonBinding.bind(sure!!.requireView()).tvConfirm.performClick()
        Launcher.waitFor { card.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().any { it !== sure && it.view != null &&
            DialogCpCommonBinding.bind(it.requireView()).tvContent.text.toString() == card.getString(com.lanlatix.weparty.R.string.couple_proposal_success_tips) } }
        val proposal = (Launcher.await { CoupleModule.getIntimacyInfo(alice, CoupleType.Couple.type, IntimacyStatus.Confirmed.status) } as Result2.Success).data.data!!.couples!!.single()
        assertEquals(listOf(1L, bob, 801L), listOf(proposal.marriedStatus.toLong(), proposal.proposalUid, proposal.ringGoodsInfo?.id?.toLong()))
        assertEquals(party.tvSelectTime.text.toString(), DateUtils2.formatDateMinute(proposal.weddingTime))
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
}
