package com.lanlatix.weparty.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.theme.AddThemeTipsDialog
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ThemeHandlers

/**
 * The owner in their room opens the room settings' theme panel, which lists the add entry and
 * the themes the server offers; tapping a theme puts it in use on the server, and the room's
 * background takes the theme's picture from the room info push. The add entry opens the custom theme tips.
 */
@RunWith(RobolectricTestRunner::class)
class RoomThemeApplyTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): T {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!
    }

    @Test
    fun ownerAppliesAThemeFromTheThemePanel() {
        val owner = Launcher.signIn("theme-room-owner")
        // Level 15: the owner may add a theme of their own.
        Launcher.server.state.users[owner]!!.profile["level"] = 15
        Launcher.signIn("theme-room-owner")
        val roomId = createRoom("Theme room")
        val room = enterRoom(roomId)

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val settings = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        settings.dialog!!.window!!.decorView.findViewById<View>(R.id.theme_item).performClick()
        val panel = shown { settings.childFragmentManager.findDeep(RoomThemePanelFragment::class.java) }
        val list = panel.dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.rv_themes)
        // The add entry, then the two free themes; the first of them is tapped.
        Launcher.waitFor { list.adapter?.itemCount == 3 }
        Launcher.idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        Launcher.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // the add entry shows its picture
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_iv).height > 0)
        // a theme's time badge shows its clock beside the time left
        val badge = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.iv_remain_time)
        assertTrue(badge.isShown && badge.drawable != null)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val themes = ThemeHandlers.themes(Launcher.server.state)
        Launcher.waitFor { themes.inUse[owner] != null }
        val image = Launcher.server.state.rooms[roomId]!!.info["themeImg"]
        val config = ThemeModule.observeTheme(room)!!.getThemeConfig()
        Launcher.waitFor { config.value?.staticResourceUrl == image }
        assertEquals(1L, themes.inUse[owner])
        // the worn theme reads In use
        Launcher.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_use_status)?.text?.toString() == "In use" }

        // The add entry opens the custom theme tips, whose buttons read Cancel and Confirm.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tips = shown { panel.childFragmentManager.findDeep(AddThemeTipsDialog::class.java) }.dialog!!.window!!.decorView
        assertEquals(room.getString(R.string.commonui_cancel), tips.findViewById<TextView>(R.id.tvCancel).text.toString())
        assertEquals(room.getString(R.string.commonui_confirm), tips.findViewById<TextView>(R.id.tvConfirm).text.toString())
    }
}
