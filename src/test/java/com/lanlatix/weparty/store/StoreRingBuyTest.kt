package com.lanlatix.weparty.store

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.store.binding.GoodItemBinding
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
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * W6, CP3: a user in a couple buys a ring on the love store's ring tab: after the buy confirm and the
 * couple's party question, the ring's price is paid in coins, the ring is the user's and its
 * proposal card opens.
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
        DialogCpCommonBinding.bind(ask!!.requireView()).tvConfirm.performClick()
        Launcher.waitFor { Launcher.peekStarted()?.component?.className == InvitationCardCpPartyActivity::class.java.name }
        assertEquals(801, (Launcher.nextStarted()!!.getParcelableExtra<RingInfo>("ring_info"))?.id)
        assertEquals(listOf(801L), StoreHandlers.ownedGoods(Launcher.server, bob).map { (it["goodsId"] as Number).toLong() })
        // The wallet is refreshed after the purchase: the server took the price.
        Launcher.waitFor { WalletModule.getBalance(Currency.Coin) == 480L }
    }
}
