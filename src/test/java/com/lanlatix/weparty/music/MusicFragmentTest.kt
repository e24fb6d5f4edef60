package com.lanlatix.weparty.music

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.music.MusicItem
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.music.local.LocalMusicFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's music panel opens by its route, titled Music, and lists the songs of my music; its volume panel opens. */
@RunWith(RobolectricTestRunner::class)
class MusicFragmentTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun musicPanelListsMyMusic() {
        Launcher.signIn()
        val activity = Launcher.start() as FragmentActivity
        val songs = listOf(
            MusicItem(audioId = 1, title = "Desert Rain", path = "/sdcard/Music/rain.mp3", addTime = 1),
            MusicItem(audioId = 2, title = "Night Drive", path = "/sdcard/Music/drive.mp3", addTime = 2),
        )
        Launcher.await { App.instance.database.songQueue.addSongs(songs) }
        val panel = Router.createInstanceByPath("/music/room") as MusicFragment
        panel.show(activity.supportFragmentManager, "music")
        Launcher.idle()
        // The panel is titled with the settings row's word.
        val title = panel.requireView().findViewById<TextView>(R.id.title)
        Launcher.waitFor { title.width > 0 }
        assertEquals(activity.getString(R.string.room_music), title.text.toString())
        // and its search field shows its search mark
        assertNotNull(panel.requireView().findViewById<ImageView>(R.id.search_icon).drawable)
        val list = panel.requireView().findViewById<RecyclerView>(R.id.music_list)
        Launcher.waitFor { list.adapter?.itemCount == 2 }
        // Each row is bound as the list binds it (the rows' layouts may each fill the list).
        val adapter = list.adapter!!
        val titles = (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView)
        }
        assertEquals(listOf("Night Drive", "Desert Rain"), titles.filter { it in songs.map(MusicItem::title) })
        // the list spans the panel: its rows' titles have a width
        Launcher.waitFor { list.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.music_name).width > 0 }

        // The local tab's scan button is a button at the bottom, not a cover over the page that
        // takes every tap.
        panel.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        var local: View? = null
        Launcher.waitFor {
            local = panel.childFragmentManager.fragments.filterIsInstance<LocalMusicFragment>().firstOrNull()?.view
            (local?.width ?: 0) > 0
        }
        val scan = local!!.findViewById<View>(R.id.scan_btn)
        assertTrue("scan ${scan.width}x${scan.height}", scan.width in 1 until local!!.width && scan.height in 1 until local!!.height / 2)
        // the system sound switch's help tells what it does
        local!!.findViewById<View>(R.id.iv_help).performClick()
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Turn this on to play your phone's other sounds, such as music from other apps, in the room" }

        // The player bar's volume button opens the volume panel, whose slider takes most of the panel.
        panel.requireView().findViewById<View>(R.id.play_volume).performClick()
        Launcher.idle()
        val volume = shadowOf(Launcher.app()).latestPopupWindow!!
        assertTrue(volume.isShowing)
        val slider = volume.contentView.findViewById<SeekBar>(R.id.volume_progress)
        assertTrue("slider ${slider.width} of ${volume.width}", slider.width > volume.width / 2)
        volume.dismiss()
        // the play mode button moves on from playing in order and says so in plain words
        panel.requireView().findViewById<View>(R.id.play_mode).performClick()
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Repeat one" }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
