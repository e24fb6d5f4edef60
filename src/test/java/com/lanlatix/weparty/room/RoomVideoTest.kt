package com.lanlatix.weparty.room

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.youtube.YoutubeModule
import com.lanlatix.weparty.room.attr.setting.RoomMicModeSwitchFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.youtube.AddYoutubeVideoFragment
import com.lanlatix.weparty.youtube.ManualAddYoutubeVideoFragment
import com.lanlatix.weparty.youtube.YoutubeFragment
import com.lanlatix.weparty.youtube.YoutubeVideoListFragment
import com.lanlatix.weparty.youtube.view.YouTubePlayerWebView
import com.lanlatix.weparty.youtube.view.YoutubeBridge
import com.lanlatix.weparty.youtube.view.YoutubePlayControlsView
import com.google.gson.JsonObject
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.ConfigHandlers
import server.standin.YoutubeHandlers

/**
 * Watching YouTube together: the owner (level 10, the video room's default limit) turns the room
 * into a video room from the settings' room mode sheet, and the room shows the video player. The player
 * page reports ready (as the YouTube page does through its bridge); the owner taps the select-video panel,
 * goes to the video list, which lists the server's videos, and picks one: the player loads it, and once
 * the page plays it the room's video (mic/setRoomMicMode's videoInfo) is that one, playing. A link typed
 * on the manual add page that names no video is refused. The room's video badge follows the level limit
 * that a global config refresh brings.
 */
@RunWith(RobolectricTestRunner::class)
class RoomVideoTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean = { true }): T? =
        if (type.isInstance(view) && match(type.cast(view))) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, match) } }

    @Test
    fun ownerPicksAVideoForTheRoom() {
        val owner = Launcher.signIn("video-owner")
        Launcher.server.state.users[owner]!!.profile["level"] = 10
        Launcher.signIn("video-owner")
        val roomId = createRoom("Movie night")
        YoutubeHandlers.putVideo(Launcher.server, mapOf("videoId" to "cat0000001", "videoName" to "Cats at play", "videoDuration" to 95))
        YoutubeHandlers.putVideo(Launcher.server, mapOf("videoId" to "dog0000002", "videoName" to "Dogs on the beach", "videoDuration" to 240))
        val room = enterRoom(roomId)
        // The owner takes the owner's seat: those on a seat control the room's video.
        var ownerSeat: BaseDefaultSeatView? = null
        Launcher.waitFor { ownerSeat = find(room.window.decorView, BaseDefaultSeatView::class.java) { it.index == MicIndex.OWNER && it.jaldeVikInfo != null }; ownerSeat != null }
        ownerSeat!!.performClick()
        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { (server.seats.first { it["index"] == MicIndex.OWNER.index }["micUid"] as Number).toLong() == owner }

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        var settings: RoomSettingFragment? = null
        Launcher.waitFor { settings = page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java); settings?.dialog?.isShowing == true }
        settings!!.dialog!!.findViewById<View>(R.id.mic_mode_switch_layout).performClick()
        var types: RoomMicModeSwitchFragment? = null
        Launcher.waitFor { types = settings!!.childFragmentManager.findDeep(RoomMicModeSwitchFragment::class.java); types?.view != null }
        val videoRoom = types!!.requireView().findViewById<View>(R.id.video_room_cl)
        Launcher.waitFor { videoRoom.isShown }
        videoRoom.performClick()
        Launcher.waitFor { server.info["_micMode"] == RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId }

        // The video room's seats hold the player page, whose web view the YouTube page reports to.
        var player: YoutubeFragment? = null
        Launcher.waitFor { player = room.supportFragmentManager.findDeep(YoutubeFragment::class.java); player?.view != null }
        val web = find(player!!.requireView(), YouTubePlayerWebView::class.java)!!
        val bridge = shadowOf(web).getJavascriptInterface("YoutubeInterface") as YoutubeBridge
        bridge.onReady()
        // The owner is asked to pick a video.
        val select = player!!.requireView().findViewById<TextView>(R.id.select_video_tv)
        val panel = player!!.requireView().findViewById<View>(R.id.select_video_cl)
        Launcher.waitFor { select.isShown && select.text.toString() == room.getString(R.string.youtube_select_a_video) }
        // the panel covers the player under the seats' video frame, wider than its words
        assertTrue(panel.width > select.width && panel.height > select.height && select.width > 0)
        panel.performClick()
        var add: AddYoutubeVideoFragment? = null
        Launcher.waitFor { add = player!!.childFragmentManager.findDeep(AddYoutubeVideoFragment::class.java); add?.dialog?.isShowing == true }
        add!!.dialog!!.findViewById<View>(R.id.paste_line_btn).performClick()
        var list: YoutubeVideoListFragment? = null
        Launcher.waitFor { list = player!!.childFragmentManager.findDeep(YoutubeVideoListFragment::class.java); list?.dialog?.isShowing == true }

        // The list shows the server's videos.
        val rows = list!!.dialog!!.findViewById<RecyclerView>(R.id.rv_video_list)
        Launcher.waitFor { rows.childCount == 2 }
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_desc).text.toString() }
        assertEquals(listOf("Cats at play", "Dogs on the beach"), names)
        // A search shows its cancel button; cancelling hides it again and lists every video.
        val search = list!!.dialog!!.findViewById<TextView>(R.id.search_edit_text)
        val cancel = list!!.dialog!!.findViewById<View>(R.id.search_cancel)
        search.text = "cats"
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        Launcher.waitFor { rows.childCount == 1 }
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        Launcher.waitFor { rows.childCount == 2 }
        assertEquals(View.GONE, cancel.visibility)
        rows.getChildAt(1).performClick()

        // The player loads the picked video, and once the page plays it the room plays it.
        Launcher.waitFor { shadowOf(web).lastLoadedUrl == "javascript:loadVideo('dog0000002', 0)" }
        bridge.onStateChange("PLAYING")
        Launcher.waitFor { (server.info["_videoInfo"] as JsonObject?)?.getAsJsonObject("videoData")?.get("videoId")?.asString == "dog0000002" }
        assertEquals(1, (server.info["_videoInfo"] as JsonObject).get("playStatus").asInt)
        // Paused, the owner on the seat (no room admin) keeps control when the admin flag arrives,
        // and the pause controls stay over the video.
        val controls = find(player!!.requireView(), YoutubePlayControlsView::class.java)!!
        bridge.onStateChange("PAUSED")
        Launcher.waitFor { controls.currentState == YoutubePlayControlsView.STATE.PAUSED }
        (RoomModule.getRoomPopupView(room)!!.rebateEnabledLiveData as MutableLiveData<Boolean>).value = false
        Launcher.idle()
        assertTrue(controls.canControl)
        assertTrue(controls.findViewById<View>(R.id.play_controls_cl).isShown)
        assertEquals(false, panel.isShown)

        // A link that names no video is refused on the manual add page.
        list!!.dialog!!.findViewById<View>(R.id.add_video_button).performClick()
        var manual: ManualAddYoutubeVideoFragment? = null
        Launcher.waitFor { manual = player!!.childFragmentManager.findDeep(ManualAddYoutubeVideoFragment::class.java); manual?.dialog?.isShowing == true }
        manual!!.dialog!!.findViewById<TextView>(R.id.edit_text).text = "not a video link"
        manual!!.dialog!!.findViewById<View>(R.id.add_btn).performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == room.getString(R.string.common_invalid_link) }
        assertEquals(true, manual!!.dialog!!.isShowing)

        // The room's video badge follows the level limit that the global config brings.
        val badge = YoutubeModule.createVideoRoomViewModel(room)!!
        for (limit in listOf(11, 10)) {
            ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT.value, listOf("$limit"))
            globalConfigManager.setAutoRefresh(true)
            Launcher.waitFor { badge.count.value == limit }
        }
    }
}
