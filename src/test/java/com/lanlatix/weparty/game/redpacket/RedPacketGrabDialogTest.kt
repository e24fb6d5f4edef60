package com.lanlatix.weparty.game.redpacket

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The grab dialog in the room: a packet whose last share another user took while the dialog was
 * open is refused (911 -> RedPacketGrabComplete), and GrabRedPacketDialog turns to its "all
 * grabbed" side instead of closing; its check-status link opens the packet's grab result page,
 * where the one share taken is marked the best grab.
 */
@RunWith(RobolectricTestRunner::class)
class RedPacketGrabDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun lastShareTakenElsewhereShowsTheAllGrabbedSide() {
        val owner = Launcher.signIn("red-packet-owner")
        val roomId = createRoom("Packets here")
        WalletHandlers.putBalance(Launcher.server, owner, 0L, 100L)
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        val redPackets = ViewModelProvider(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        })[RedPacketViewModel::class.java]
        val sent = redPackets.sendRedPacket(owner, 50, 1)
        waitFor { sent.value != null }
        val packetId = (sent.value as? Result2.Success ?: error("send: ${sent.value}")).data
        val ownerToken = Launcher.server.state.tokens.values.last { it.uid() == owner }.token()

        Launcher.signIn("red-packet-late")
        val room = enterRoom(roomId)
        // The room pulls its packet queue: the entry shows, and a tap opens the grab dialog.
        var dialog: GrabRedPacketDialog? = null
        waitFor {
            dialog = room.supportFragmentManager.findDeep(GrabRedPacketDialog::class.java)
            if (dialog == null) room.findViewById<View>(R.id.id_chat_room_red_packet_view)?.takeIf { it.visibility == View.VISIBLE }?.performClick()
            dialog?.view != null
        }
        val view = dialog!!.requireView()
        // The Open button is laid out where a user can tap it (the flat layout left it 0 px wide).
        Launcher.waitFor { view.findViewById<View>(R.id.btn_open).width > 0 }

        // The owner takes the only share on another device.
        val request = Request.Builder().url("${Launcher.server.httpUrl()}redpacket/grab?redPacketId=$packetId&roomId=$owner")
            .header("token", ownerToken).post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }

        view.findViewById<View>(R.id.btn_open).performClick()
        // the clock stands still until the grab is answered: the room clears its packet, dialog too, 7 s on it after showing it
        Launcher.waitFor { view.findViewById<View>(R.id.cl_grab_complete_content).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.cl_grab_content).visibility)
        // the all-grabbed side tells so in words, over its link to the details
        assertEquals("All shares have been grabbed", view.findViewById<android.widget.TextView>(R.id.tv_finish_desc).text.toString())
        assertEquals("View details", view.findViewById<android.widget.TextView>(R.id.tv_finish_check_status).text.toString())
        // the finished packet's card has its background picture
        assertTrue(view.findViewById<android.widget.ImageView>(R.id.iv_grab_complete_bg).let { it.isShown && it.drawable != null })
        assertTrue(dialog!!.isAdded)
        assertEquals(Result2.Success(0L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        view.findViewById<View>(R.id.tv_finish_check_status).performClick()
        var result: android.content.Intent? = null
        waitFor {
            while (result == null) result = (Launcher.nextStarted() ?: break).takeIf { it.component?.className == RedPacketGrabResultActivity::class.java.name }
            result != null
        }
        // the page lists the one grab, the packet's best (its largest share) once all are taken
        val page = Launcher.start(result!!)
        val records = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_record)
        waitFor { records.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_best_lucky)?.isShown == true }
        // the best grab's mark and the packet's count read words, and the top band its picture
        val best = records.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_best_lucky)
        assertEquals("Best luck", best.text.toString())
        val detail = page.findViewById<android.widget.TextView>(R.id.tv_grab_detail).text.toString()
        assertTrue(detail, detail.matches(Regex("(\\d+)/\\1 grabbed, (\\d+)/\\2 coins")))
        assertTrue(page.findViewById<android.widget.ImageView>(R.id.iv_top_bg).drawable != null)
        // its back arrow shows its picture with a size
        val back = page.findViewById<android.widget.ImageView>(R.id.iv_arrow)
        waitFor { back.drawable != null && back.isShown && back.width > 0 }
    }
}
