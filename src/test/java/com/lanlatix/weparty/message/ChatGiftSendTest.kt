package com.lanlatix.weparty.message

import android.graphics.Bitmap
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeEffectView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * M5: in a 1:1 chat the user sends the peer a gift from the chat's gift panel (scene COMMON_IM);
 * the chat's gift comp takes the server's send notify for this chat and shows the sender's notice
 * naming the peer and the count.
 */
@RunWith(RobolectricTestRunner::class)
class ChatGiftSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftSentInTheChatShowsItsNotice() {
        val peer = Launcher.signIn("chat-gift-peer")
        val me = Launcher.signIn("chat-gift-sender")
        WalletHandlers.putBalance(Launcher.server, me, 0L, 20L)
        // the notice shows once the gift's icon is loaded: a small picture on this machine
        val icon = java.io.File.createTempFile("rose", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 1, "version" to 1L,
            "iconUrl" to "file://${icon.path}"))
        Launcher.start()
        while (Launcher.nextStarted() != null) continue
        Router.instance.createRequest(Launcher.app(), "/session_list").putExtra("extra_to_uid", peer).start()
        val chat = Launcher.follow() as SessionDetailActivity

        // the panel the chat opens shares the chat's gift view model
        val panel = GiftModule.observeGiftState(chat) as GiftViewModel
        panel.getGifts(false, GiftPageType.NORMAL, FromScene.COMMON_IM.scene)
        Launcher.waitFor { panel.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = panel.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single { it.id == 21L }
        panel.sendGift(setOf(peer), rose, 2, 0, null)

        val notices = chat.binding.sendGiftNoticeView
        fun shown() = (0 until notices.childCount).mapNotNull { (notices.getChildAt(it) as? SendGiftNoticeEffectView)?.playingNotice }
        Launcher.waitFor { shown().isNotEmpty() }
        val notice = shown().single()
        assertEquals(me, notice.fromMember.uid)
        assertEquals(peer, notice.toMember.uid)
        assertEquals(2, notice.giftCount)
    }
}
