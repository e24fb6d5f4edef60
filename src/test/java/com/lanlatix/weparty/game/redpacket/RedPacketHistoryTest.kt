/*
 * Funds the owner's wallet and sends one red packet of 50 coins in five shares into a new room
 * through RedPacketViewModel. It then walks the screens from the room's bottom-bar play-centre
 * button to the play-centre panel, its red packet entry, the send dialog and the dialog's Record
 * link, ending on RedPacketHistoryActivity. The history list is checked against the id the send
 * returned, the signed-in sender and the sender's name in the server state. The two private
 * helpers find views by exact text and tap the nearest clickable ancestor, because the labels they
 * look for sit inside clickable cells.
 */
package com.lanlatix.weparty.game.redpacket

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.playcenter.CalneNorPanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * A room's red packet record: the play centre's red packet entrance opens the send dialog,
 * whose Record opens the history page listing the packets sent in that room, with their sender.
 */
@RunWith(RobolectricTestRunner::class)
class RedPacketHistoryTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the string. Partial matches don't count, and any view that is neither a TextView nor a
     * ViewGroup ends its branch with null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun tapText(root: View, text: String) {
        // An absent label fails the test at once, with the missing text in the message.
        var cell = find(root, text) ?: error("no \"$text\"")
        // Climbs parents until one has a click listener. If no ancestor has one, the cast
        // eventually fails, and so does the test.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        Launcher.idle()
    }

    @Test
    fun recordListsTheRoomsPackets() {
        val owner = Launcher.signIn("red-packet-history-owner")
        val roomId = createRoom("Packet records")
        WalletHandlers.putBalance(Launcher.server, owner, 0L, 100L)
        // Awaiting the balance query lets the client see the 100 coins put on the server before
        // the send is checked against them.
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        // A bare ViewModelStoreOwner scopes the view model outside any activity, so the packet can
        // be sent before the room is entered.
        val redPackets = ViewModelProvider(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        })[RedPacketViewModel::class.java]
        val sent = redPackets.sendRedPacket(roomId, 50, 5)
        Launcher.waitFor { sent.value != null }
        // A failed send ends the test with its result in the message. The packet id is kept to
        // match against the history record.
        val packetId = (sent.value as? Result2.Success ?: error("send: ${sent.value}")).data

        val room = enterRoom(roomId)
        var bottom: RoomBottomOperateFragment? = null
        // The bottom bar fragment and its play-centre item appear only once the room has loaded,
        // so both are polled.
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_PLAY_CENTER)!!.performClick()
        var panel: CalneNorPanelFragment? = null
        // The panel counts as ready only when its dialog is showing and its view holds the red
        // packet label, which tapText needs to find.
        Launcher.waitFor { panel = bottom!!.childFragmentManager.findDeep(CalneNorPanelFragment::class.java); panel?.dialog?.isShowing == true && find(panel!!.requireView(), room.getString(R.string.room_red_package)) != null }
        tapText(panel!!.requireView(), room.getString(R.string.room_red_package))
        var send: SendRedPacketDialog? = null
        Launcher.waitFor { send = room.supportFragmentManager.findDeep(SendRedPacketDialog::class.java); send?.view != null }
        // the send sheet's title band and banner have their pictures, shown with a size
        val art = listOf(R.id.iv_top_city_bg, R.id.iv_banner).map { send!!.requireView().findViewById<ImageView>(it) }
        art.forEach { assertNotNull(it.drawable) }
        Launcher.waitFor { art.all { it.isShown && it.width > 0 && it.height > 0 } }
        // Drains the activity starts recorded so far, so the next one followed is the one the
        // Record tap opens.
        while (Launcher.nextStarted() != null) continue
        tapText(send!!.requireView(), room.getString(R.string.game_red_packet_record))

        val history = Launcher.follow() as RedPacketHistoryActivity
        // its top bar names the page
        assertNotNull(find(history.window.decorView, "Red packet history"))
        val list = history.binding.historyList
        // Exactly one record is expected: the packet sent above in this room. The view holder
        // check waits until that row is laid out.
        Launcher.waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(Launcher.server.state.user(owner).profile["name"], row.findViewById<TextView>(R.id.tv_name).text.toString())
        // The adapter's items are read directly to compare the record's id and sender with the
        // send result and the signed-in user.
        val record = (list.adapter as MultiTypeAdapter).items.single() as RedPacketHistoryRecord
        assertEquals(packetId, record.redPacketId)
        assertEquals(owner, record.sender)
        // the page's empty view, not asked to show, lays no blank button over the rows
        assertEquals(View.GONE, history.findViewById<View>(R.id.btn_action).visibility)
    }
}
