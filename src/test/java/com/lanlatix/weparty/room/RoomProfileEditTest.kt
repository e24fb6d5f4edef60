package com.lanlatix.weparty.room

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.MicModeSelectBinding
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelMicLayoutType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.attr.setting.RoomMicLayoutSelectFragment
import com.lanlatix.weparty.room.attr.setting.RoomNoticeEditFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import androidx.fragment.app.Fragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.OssHandlers
import server.standin.RoomLevelHandlers
import java.io.File

/**
 * The owner edits the room from the chat room page's settings: the notice, the cover and the
 * seat layout (the name is RoomSettingsRenameTest's, the room type RoomTypeSwitchTest's).
 */
@RunWith(RobolectricTestRunner::class)
class RoomProfileEditTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    /** The room page of [type] in [room], once shown, and its settings sheet opened from its setting button. */
    private fun settings(room: RoomActivity, type: Class<out Fragment>): Pair<Fragment, View> {
        var page: Fragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(type); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        return page!! to shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
    }

    @Test
    fun ownerEditsNoticeAndSeatLayout() {
        Launcher.signIn("edit-owner")
        val roomId = createRoom("Edit room")
        // Room level 2 unlocks the star seat layout; the home's start-up pulls the room level configs.
        RoomLevelHandlers.putLevelConfig(Launcher.server, 2, 2, mapOf("micLayoutType" to RoomLevelMicLayoutType.STAR.value))
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { LevelModule.getMaxRoomLevel() == 2 }
        val room = enterRoom(roomId)
        val server = Launcher.server.state.rooms[roomId]!!

        // Notice: saved on the server, and the chat room page's settings show it.
        val (page, sheet) = settings(room, ChatRoomPageFragment::class.java)
        sheet.findViewById<View>(R.id.room_notice_layout).performClick()
        val edit = shown { page.childFragmentManager.findDeep(RoomNoticeEditFragment::class.java) }
        edit.findViewById<EditText>(R.id.edit_text).setText("Quiet hours after midnight")
        Launcher.idle()
        edit.findViewById<View>(R.id.save_btn).performClick()
        Launcher.waitFor { server.info["notice"] == "Quiet hours after midnight" }
        val shownNotice = sheet.findViewById<View>(R.id.room_notice_layout).findViewById<TextView>(R.id.content)
        Launcher.waitFor { shownNotice.text.toString() == "Quiet hours after midnight" }

        // Cover: the picker's picture is uploaded (oss/oss_token) and becomes the room's cover.
        sheet.findViewById<View>(R.id.room_cover_layout).performClick()
        val pick = shadowOf(room).nextStartedActivityForResult
        // The picker opens on the phone's photos, led by its take-photo tile.
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES")
        val picker = Launcher.start(Intent(pick.intent))
        val grid = picker.findViewById<RecyclerView>(R.id.recycler_view)
        Launcher.waitFor { grid.childCount > 0 && grid.getChildAt(0).height > 0 }
        assertNotNull(((grid.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView).drawable)
        picker.finish()
        val picked = File(room.cacheDir, "new_cover.png")
        picked.outputStream().use { Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        Launcher.waitFor { (server.info["picurl"] as String?).orEmpty().startsWith("http") }
        val cover = Uri.parse(server.info["picurl"] as String)
        assertNotNull(OssHandlers.store(Launcher.server.state).objects["${cover.host!!.substringBefore('.')}/${cover.path!!.removePrefix("/")}"])

        // Seat layout: the settings row names the layout in use;
        // the row worded for 13 seats (12 and the owner's) gives the room 12 seats.
        val layoutDesc = sheet.findViewById<TextView>(R.id.mic_layout)
        Launcher.waitFor { layoutDesc.width > 0 }
        assertEquals(room.getString(R.string.room_9_people), layoutDesc.text.toString())
        sheet.findViewById<View>(R.id.mic_layout_switch_layout).performClick()
        val list = shown { page.childFragmentManager.findDeep(RoomMicLayoutSelectFragment::class.java) }
            .findViewById<RecyclerView>(R.id.mic_layout_select_rv)
        // the sheet lays its rows out across it
        Launcher.waitFor { list.childCount > 0 && list.getChildAt(0).width > 0 }
        // A row as the list binds it (bound here: the sheet's list may not be laid out yet).
        fun rowOf(words: String): View {
            var row: View? = null
            Launcher.waitFor {
                row = list.adapter?.run {
                    (0 until itemCount).map { createViewHolder(list, getItemViewType(it)).also { h -> bindViewHolder(h, it) }.itemView }
                        .firstOrNull { MicModeSelectBinding.bind(it).tvPeople.text.toString() == words }
                }
                row != null
            }
            return row!!
        }
        // the star layout, locked below room level 2, shows its lock's picture
        val lock = MicModeSelectBinding.bind(rowOf(room.getString(R.string.room_mic_layout_star))).icLock
        assertTrue(lock.visibility == View.VISIBLE && lock.drawable != null)
        // the 20-seat layout's row counts its 21 people
        rowOf("21 people")
        // A row rebound from the locked star layout, as a recycled one is: on the 9-seat layout in use
        // it drops the lock, and on the 20-seat layout it shows the people icon again.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val reused = adapter.createViewHolder(list, adapter.getItemViewType(0))
        val reusedRow = MicModeSelectBinding.bind(reused.itemView)
        fun positionOf(words: String) = (0 until adapter.itemCount).first { adapter.bindViewHolder(reused, it); reusedRow.tvPeople.text.toString() == words }
        val star = positionOf(room.getString(R.string.room_mic_layout_star))
        val inUse = positionOf(room.getString(R.string.room_9_people))
        val twenty = positionOf("21 people")
        adapter.bindViewHolder(reused, star)
        adapter.bindViewHolder(reused, inUse)
        assertEquals(View.GONE, reusedRow.icLock.visibility)
        adapter.bindViewHolder(reused, star)
        adapter.bindViewHolder(reused, twenty)
        assertEquals(View.VISIBLE, reusedRow.ivMicPeople.visibility)
        rowOf(room.getString(R.string.room_13_people)).performClick()
        Launcher.waitFor { server.info["_micLayout"] == RoomMicMode.ROOM_MIC_12_LAYOUT.modeId }
        // The seats now run to the twelfth (the ninth place is the super mic's, so index 13).
        Launcher.waitFor { room.supportFragmentManager.findDeep(JaldeVikFragment::class.java)?.getSeatViewByIndex(13) != null }
        assertEquals(13, server.seats.size)
        Launcher.waitFor { layoutDesc.text.toString() == room.getString(R.string.room_13_people) }
    }
}
