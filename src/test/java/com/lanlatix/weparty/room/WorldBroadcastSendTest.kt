package com.lanlatix.weparty.room

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import android.view.ViewGroup
import com.lanlatix.weparty.room.danmaku.worldbroadcast.WorldBroadcastDetailDialog
import com.lanlatix.weparty.room.danmaku.worldbroadcast.WorldBroadcastView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.lanlatix.weparty.room.danmaku.view.DanmakuView
import danmaku.entity.CommonDanmakuEntity
import server.standin.DanmakuHandlers

/**
 * In a room, an SVIP 6 user switches the input box to a danmaku, then to a world broadcast,
 * and sends a line each; the server takes the danmaku for the room and the broadcast for everyone
 * online, the room's danmaku view runs the user's own line and its world broadcast banner plays
 * the broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class WorldBroadcastSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun svipUserSendsAWorldBroadcastFromTheRoom() {
        val sender = Launcher.signIn("broadcast-sender")
        Launcher.server.state.users[sender]!!.profile["svipLevel"] = 6
        Launcher.signIn("broadcast-owner")
        val roomId = createRoom("Broadcast hall")
        Launcher.signIn("broadcast-sender")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor { bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java); bottom?.view != null }
        // Opens the input box, picks the type row of the popup (its hint then says what is left to
        // send, once the server has told it) and sends the line.
        fun send(typeRow: Int, left: String, line: String) {
            bottom!!.requireView().findViewById<View>(R.id.tv_input_box).performClick()
            var input: ChatInputDialog? = null
            Launcher.waitFor { input = bottom!!.childFragmentManager.findDeep(ChatInputDialog::class.java); input?.dialog?.isShowing == true }
            val dialogView = input!!.dialog!!.window!!.decorView
            val edit = dialogView.findViewById<EditText>(R.id.edit_text)
            val hint = "Bullet chats left: $left"
            Launcher.waitFor {
                if (edit.hint?.toString() != hint) {
                    dialogView.findViewById<View>(R.id.iv_msg_type).performClick()
                    shadowOf(Launcher.app()).latestPopupWindow?.contentView?.findViewById<View>(typeRow)?.performClick()
                    Thread.sleep(200)
                }
                edit.hint?.toString() == hint
            }
            edit.setText(line)
            dialogView.findViewById<View>(R.id.send_btn).performClick()
        }

        send(R.id.layout_danmu, "10", "Hello room $roomId")
        val types = shadowOf(Launcher.app()).latestPopupWindow!!.contentView
        assertEquals("Message", types.findViewById<View>(R.id.layout_msg).findViewById<TextView>(R.id.desc).text.toString())
        val broadcastDesc = types.findViewById<View>(R.id.layout_broadcast).findViewById<TextView>(R.id.desc).text.toString()
        assertTrue(broadcastDesc, Regex("World broadcast \\d+/\\d+").matches(broadcastDesc))
        Launcher.waitFor {
            val danmaku = room.findViewById<DanmakuView>(R.id.id_chat_room_danmaku_view)
            danmaku?.entityPriorityQueue?.values?.any { (it as? CommonDanmakuEntity)?.message == "Hello room $roomId" } == true ||
                Launcher.screenText(room).lines().contains("Hello room $roomId")
        }
        send(R.id.layout_broadcast, "3", "Party at room $roomId")

        val sent = DanmakuHandlers.sent(Launcher.server.state).messages
        Launcher.waitFor { sent.size == 2 }
        assertEquals(listOf("Hello room $roomId", "Party at room $roomId"), sent.map { it["content"] })
        // the banner's background has its picture and was laid out with a size (the banner's few seconds
        // on screen pass within one idle here, so it is hidden again by now)
        Launcher.waitFor {
            val up = room.findViewById<View>(R.id.id_chat_room_world_broadcast_view)
            up?.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == "Party at room $roomId" &&
                up.findViewById<ImageView>(R.id.iv_bg).let { it.drawable != null && it.width > 0 && it.height > 0 }
        }
        // a tap on the banner opens the broadcast's detail card at its 300 dp
        fun banner(v: View): WorldBroadcastView? = v as? WorldBroadcastView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { banner(g.getChildAt(it)) } }
        banner(room.findViewById(R.id.id_chat_room_world_broadcast_view))!!.getChildAt(0).performClick()
        var detail: WorldBroadcastDetailDialog? = null
        Launcher.waitFor { detail = room.supportFragmentManager.findDeep(WorldBroadcastDetailDialog::class.java); detail?.dialog?.isShowing == true }
        val card = detail!!.requireView()
        Launcher.waitFor { card.findViewById<TextView>(R.id.tv_content).text.toString() == "Party at room $roomId" && card.width > 0 }
        assertEquals((300 * room.resources.displayMetrics.density).toDouble(), card.width.toDouble(), 1.0)
        // the detail card shows its background with a size
        val cardBg = card.findViewById<ImageView>(R.id.iv_bg)
        assertNotNull(cardBg.drawable)
        Launcher.waitFor { cardBg.isShown && cardBg.width > 0 && cardBg.height > 0 }
    }
}
