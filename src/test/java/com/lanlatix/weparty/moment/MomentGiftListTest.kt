/*
 * An author publishes a moment, and a fan opens its detail page and sees empty likes and gifts
 * tabs. The fan sends a Rose through the gift panel and ten Castles straight through GiftApi, both
 * tied to the moment's topicId. The author then reopens the page, where the gifts tab title shows
 * the total as "1M" and the gift list holds the fan's Rose. openDetail starts the route from a
 * fresh activity and picks the started intent for NewMomentDetailActivity.
 */
package com.lanlatix.weparty.moment

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.moment.data.MomentGiftInfo
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.usermoment.gift.MomentGiftListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import com.lanlatix.weparty.moment.widget.MomentDetailTabView
import com.lanlatix.weparty.moment.widget.MomentTabItemView
import com.lanlatix.weparty.room.findDeep
import gift.api.GiftApi
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/** A fan sends a gift from a moment's detail page (gift/send with the topicId); the author finds it on the page's gifts tab (moment/gift/list). */
@RunWith(RobolectricTestRunner::class)
class MomentGiftListTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Opens the moment's detail page through its route, as the feeds do. */
    private fun openDetail(topic: NewTopic): NewMomentDetailActivity {
        // Extras carry the topic and its author's uid, which the detail page loads by.
        Router.createRequest(Launcher.start(), "/moment_detail/new")
            .putExtra("extra_topic_id", topic.topicId).putExtra("extra_topic_uid", topic.uid).start()
        var intent: Intent? = null
        Launcher.waitFor {
            // Takes started intents until one is for the detail page; takeIf drops any other
            // intent and reads on, and an empty queue breaks out so the wait polls again.
            while (intent == null) intent = (Launcher.nextStarted() ?: break).takeIf { it.component?.className == NewMomentDetailActivity::class.java.name }
            intent != null
        }
        return Launcher.start(intent!!) as NewMomentDetailActivity
    }

    @Test
    fun aGiftSentToAMomentIsListedForTheAuthor() {
        val author = Launcher.signIn("moment-gift-author")
        val published = MomentPublishViewModel().pubMoment("Sunset", emptyList(), 0, 0)
        published.observeForever { }
        Launcher.waitFor { published.value != null }
        val topic = ((published.value as Result2.Success).data as ApiResponse<*>).data as NewTopic

        val fan = Launcher.signIn("moment-gift-fan")
        // Funds the fan's wallet before the two sends below.
        WalletHandlers.putBalance(Launcher.server, fan, 0L, 1_000_000L)
        // Id 61 is the gift the panel must select before sending.
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 61L, "name" to "Rose", "price" to 10, "version" to 1L))
        val fanPage = openDetail(topic)
        // nobody has liked it or sent a gift yet: the likes and gifts tabs say so
        Launcher.waitFor { Launcher.screenText(fanPage).lines().contains("No likes yet") }
        // Page 2 is the gifts tab, checked by its "No gifts yet" text.
        fanPage.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        Launcher.waitFor { Launcher.screenText(fanPage).lines().contains("No gifts yet") }
        fanPage.findViewById<android.view.View>(R.id.iv_gift).performClick()
        var panel: SendGiftPanelFragment? = null
        Launcher.waitFor { panel = fanPage.supportFragmentManager.findDeep(SendGiftPanelFragment::class.java); panel?.view != null }
        val gifts = GiftModule.observeGiftState(fanPage) as GiftViewModel
        // Sending before the selection settles would send another gift or none.
        Launcher.waitFor { gifts.getSelectedGift()?.id == 61L }
        panel!!.requireView().findViewById<android.view.View>(R.id.send_btn).performClick()
        // and ten Castles: the moment's gifts come to 999,970 coins, which its gifts tab shows as 1M
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 62L, "name" to "Castle", "price" to 99_996, "version" to 1L))
        // Ten Castles at 99,996 plus the Rose's 10 make 999,970, sent to the author and counted
        // against the moment by topicId.
        Launcher.await { App.instance.networkService.create(GiftApi::class.java).sendGift(SendGiftReq(0L, 62L, 10, listOf(author), 0, topicId = topic.topicId)) }

        // The author now opens the page as its owner.
        Launcher.signIn("moment-gift-author")
        val page = openDetail(topic)
        Launcher.waitFor { Launcher.screenText(page).contains("Sunset") }
        // The third tab item's title shows the gift total, 999,970 formatted as "1M".
        assertEquals("1M", (page.findViewById<MomentDetailTabView>(R.id.momentTab).binding.view.getChildAt(2) as MomentTabItemView).getTitleView().text.toString())
        page.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        // Only the Rose went through the panel, so the list must show it from the fan to the
        // author.
        Launcher.waitFor {
            page.supportFragmentManager.fragments.filterIsInstance<MomentGiftListFragment>().firstOrNull()
                ?.dataList?.filterIsInstance<MomentGiftInfo>()?.any { it.sendUid == fan && it.toUid == author && it.giftName == "Rose" } == true
        }
    }
}
