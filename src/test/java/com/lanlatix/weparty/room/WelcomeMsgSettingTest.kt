package com.lanlatix.weparty.room

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.attr.setting.WelcomeMsgSettingActivity
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The owner writes the room's welcome text in the room settings' editor (config/setRoomWelcomeTextConfig);
 * the editor reads it back when opened again after the owner left the room and entered it again, and
 * while the owner sits on the owner's seat a user entering the room is greeted with it in the room's chat.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeMsgSettingTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    /** Taps the settings' welcome row and opens the editor it asks for. */
    private fun openEditor(room: RoomActivity, sheet: View): Pair<WelcomeMsgSettingActivity, android.content.Intent> {
        sheet.findViewById<View>(R.id.welcome_msg_layout).performClick()
        Launcher.idle()
        val asked = shadowOf(room).nextStartedActivityForResult.intent
        return Launcher.start(asked) as WelcomeMsgSettingActivity to asked
    }

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the room settings' sheet from the chat room page's setting button. */
    private fun settings(room: RoomActivity): View {
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        return shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
    }

    @Test
    fun ownerSavesTheWelcomeText() {
        val owner = Launcher.signIn("welcome-text-owner")
        val first = enterRoom(createRoom("Welcome text"))
        val sheet = settings(first)

        val text = " glad you dropped in!"
        val (editor, asked) = openEditor(first, sheet)
        val input = editor.findViewById<EditText>(R.id.edit_text)
        Launcher.waitFor { editor.savedWelcomeMsg != null }
        // the page's title and hint read plain words
        org.junit.Assert.assertTrue("Welcome message" in Launcher.screenText(editor).lines() && input.hint.toString() == "Enter your welcome message")
        input.setText(text)
        Launcher.idle()
        editor.findViewById<View>(R.id.save_btn).performClick()
        Launcher.waitFor { editor.isFinishing }
        shadowOf(first).receiveResult(asked, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        Launcher.idle()

        // The owner leaves the room and enters it again: the editor, opened again, shows the saved text.
        first.findViewById<View>(R.id.exit_btn).performClick()
        shown { first.supportFragmentManager.findDeep(RoomCloseTipDialog::class.java) }.findViewById<View>(R.id.btn_close).performClick()
        Launcher.waitFor { first.isFinishing && !Launcher.server.state.rooms[owner]!!.members.containsKey(owner) }
        val room = enterRoom(owner)
        val (again, _) = openEditor(room, settings(room))
        Launcher.waitFor { again.findViewById<EditText>(R.id.edit_text).text.toString() == text }
        again.finish()

        // With the owner on the owner's seat, a user entering the room is greeted with it.
        val server = Launcher.server.state.rooms[owner]!!
        val ownerSeat = { server.seats.first { (it["index"] as Number).toInt() == 127 } }
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor { seat = seats(room.window.decorView).firstOrNull { it.index == MicIndex.OWNER && it.isShown }; seat != null }
        seat!!.performClick()
        Launcher.waitFor { (ownerSeat()["micUid"] as Number).toLong() == owner }
        // the room greets only once it shows the owner seated (the seat push may come after the reply)
        Launcher.waitFor { seats(room.window.decorView).any { it.index == MicIndex.OWNER && it.jaldeVikInfo?.micUid == owner } }
        val notify = mapOf(
            "roomId" to owner, "seqid" to 1L, "serverTs" to 0L,
            "enterUser" to mapOf((owner + 1000).toString() to mapOf("userNick" to "Guest Star", "userImgUrl" to "",
                "userCarDynamicResourceUrl" to "", "newAnimType" to 0, "userLevel" to 3, "userVipLevel" to 0, "svipLevel" to 0))
        )
        Launcher.waitFor { Launcher.server.push(owner, "AUDIENCE_ENTER_ROOM_NOTIFY", notify) }
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Launcher.screenText(room).lines().any { it.endsWith(text) && it.contains("Guest Star") }
        }
    }
}
