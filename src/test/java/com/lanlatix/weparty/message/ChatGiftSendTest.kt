package com.lanlatix.weparty.message

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.GiftPageFragment
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeEffectView
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * In a 1:1 chat the user sends the peer a gift from the gift panel that the chat's gift button
 * opens (scene COMMON_IM);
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

        // the chat's gift button opens the gift panel for the peer; a tap on Rose picks it, Send sends it
        assertTrue(chat.findViewById<View>(R.id.iv_chat_gift).width > 0)
        chat.findViewById<View>(R.id.iv_chat_gift).performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = chat.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.dialog?.isShowing == true }
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        fun roseRow(): View? = pages(panel!!.childFragmentManager).filterIsInstance<GiftPageFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.gift_list) }.firstNotNullOfOrNull { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Rose" }
            }
        Launcher.waitFor { roseRow() != null }
        roseRow()!!.performClick()
        Launcher.idle()
        panel!!.requireView().findViewById<View>(R.id.send_btn).performClick()

        val notices = chat.findViewById<ViewGroup>(R.id.send_gift_notice_view)
        fun shown() = (0 until notices.childCount).mapNotNull { (notices.getChildAt(it) as? SendGiftNoticeEffectView)?.playingNotice }
        Launcher.waitFor { shown().isNotEmpty() }
        val notice = shown().single()
        assertEquals(me, notice.fromMember.uid)
        assertEquals(peer, notice.toMember.uid)
        assertEquals(1, notice.giftCount)
    }
}
