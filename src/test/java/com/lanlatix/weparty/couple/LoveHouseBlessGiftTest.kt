package com.lanlatix.weparty.couple

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.couple.activity.LoveHouseActivity
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import couple.api.CpInviteApi
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.GiftHandlers
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/** The couple's love house lists the ring one partner gave the other and, under recent gifts, a gift a friend sent from the house, which its card counts as intimacy and blessing. */
@RunWith(RobolectricTestRunner::class)
// A phone-high screen: the house's list sits below the couple card, and Robolectric's default 470 dp leaves it room for three rows.
@Config(qualifiers = "h800dp")
class LoveHouseBlessGiftTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun loveHouseListsTheCouplesRingAndBlessGifts() {
        val bob = Launcher.signIn("bless-bob")
        val alice = Launcher.signIn("bless-alice")
        val couple = ViewModelProvider(ViewModelStore(), CoupleViewModelFactory()).get(CoupleViewModel::class.java)
        val invite = couple.inviteIntimacy(bob, CoupleType.Couple)
        Launcher.waitFor { invite.value is Result2.Success }
        Launcher.signIn("bless-bob")
        val pending = Launcher.await { CoupleModule.getIntimacyInfo(bob, CoupleType.Couple.type, IntimacyStatus.UnConfirm.status) }
        val invitation = (pending as Result2.Success).data.data!!.couples!!.single()
        val accept = HangingIntimacyReq(invitation.intimacyId, CoupleHangingStatus.Accept.status, CoupleType.Couple.type)
        Launcher.await { coupleManager.updateCoupleSetting(accept, alice) }

        // bob gives alice a ring from the love store
        StoreHandlers.putStoreGood(Launcher.server, 1L, mapOf("id" to 71L, "goodsType" to 4L, "intimacyType" to 1L, "goldCoins" to 10L))
        WalletHandlers.putBalance(Launcher.server, bob, 0L, 100L)
        val ringGiven = StoreViewModel().giftGood(71L, alice)
        Launcher.waitFor { ringGiven.value is Result2.Success }

        // a friend sends a rose from the love house's gift wall to alice
        val friend = Launcher.signIn("bless-friend")
        WalletHandlers.putBalance(Launcher.server, friend, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 51L, "name" to "Rose", "price" to 10, "version" to 1L))
        val gifts = GiftModule.observeGiftState(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, FromScene.SCENE_CP_WALL.scene)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(alice), rose, 2, 0, null)
        val api = App.instance.networkService.createService(CpInviteApi::class.java)
        Launcher.waitFor { (Launcher.await { api.getCpBlessGiftList(alice) } as? Result2.Success)?.data?.data?.isNotEmpty() == true }

        val house = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", alice))
        val ring = house.getString(com.lanlatix.weparty.R.string.common_ring)
        // the counts read 'x1', the blessing row who sent whom a gift, the card 'Together'
        Launcher.waitFor { Launcher.screenText(house).lines().let { it.containsAll(listOf(ring, "x1", "x2", "Together")) && it.any { l -> l.matches(Regex(".+ sent .+ a gift")) } } }
        // the ring's cell shows its picture with its count below
        val ringPicture = house.findViewById<View>(R.id.iv_ring)
        val ringCount = (ringPicture.parent as View).findViewById<TextView>(R.id.tv_ring)
        assertTrue(ringPicture.width > 0 && ringPicture.height > 0 && ringCount.width > 0 && ringCount.top >= ringPicture.bottom)
        // a visitor's recent gifts title asks for a blessing ('Recent gift bless desc')
        assertTrue(Launcher.screenText(house).lines().contains("Send a gift to bless them"))
        // the couple card counts the roses (2 x 10 coins) as the couple's intimacy and as blessing
        Launcher.waitFor { listOf(R.id.tv_intimacy_value, R.id.tv_blessing_value).all { house.findViewById<TextView>(it).text.toString() == "20" } }
        // both values sit on the card's value background, each with its mark
        assertTrue(listOf(R.id.iv_intimacy_value_bg, R.id.iv_blessing_value_bg, R.id.iv_intimacy_value_ic, R.id.iv_blessing_ic).all { house.findViewById<android.widget.ImageView>(it).drawable != null })

        // alice's partner bob, in her house, sends from its gift wall to alice alone, not to himself as well
        Launcher.signIn("bless-bob")
        val own = Launcher.start(Intent(Launcher.app(), LoveHouseActivity::class.java).putExtra("extra_cp_uid", alice)) as FragmentActivity
        Launcher.waitFor { own.findViewById<View>(R.id.iv_send_gift_bg)?.isShown == true }
        own.findViewById<View>(R.id.iv_send_gift_bg).performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = own.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel != null }
        assertArrayEquals(longArrayOf(alice), panel!!.requireArguments().getLongArray("extra_uids"))
    }
}
