/*
 * Opens a one-video preview from the main screen and starts the preview activity found among the
 * started intents. It checks the single page, the 1/1 title, and that the page fragment's view
 * holds a WPVideoView and a play button. A second preview is then opened for a video item whose
 * last value is zero, and its video view must still get a height.
 */
package com.lanlatix.weparty.image.preview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanlatix.weparty.R
import com.lanlatix.frame.effect.video.WPVideoView
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.util.MediaPreviewUtil
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Preview: a video opens on a page holding the video view and its play button, under the
 * page count.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Takes started intents until one names T and starts it, dropping the others on the way.
     * waitFor is given whether one was found.
     */
    private inline fun <reified T : Activity> opened(): T {
        var found: T? = null
        Launcher.waitFor {
            while (found == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == T::class.java.name) found = Launcher.start(next) as T
            }
            found != null
        }
        return found!!
    }

    @Test
    fun aVideoOpensOnItsPlayerPage() {
        Launcher.signIn("video-preview-user")
        val main = Launcher.start()
        MediaPreviewUtil.openVideoPreview(main, arrayListOf(VideoItem(Launcher.server.httpUrl() + "video/1.mp4", 0, 0)))
        val preview = opened<VideoPreviewActivity>()
        Launcher.idle()
        val pager = preview.findViewById<ViewPager>(R.id.vp_videos)
        assertEquals(1, pager.adapter!!.count)
        assertEquals("1/1", preview.findViewById<TextView>(R.id.title).text.toString())
        var page: VideoPreviewFragment? = null
        // Reads the first VideoPreviewFragment on each check and succeeds only once its view
        // exists, which leaves page set for the assertions below.
        Launcher.waitFor { page = preview.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().firstOrNull(); page?.view != null }
        assertTrue(page!!.requireView().findViewById<View>(R.id.video_view) is WPVideoView)
        assertTrue(page!!.requireView().findViewById<View>(R.id.iv_play) != null)
        // a video of unknown height keeps the page's size for its player
        MediaPreviewUtil.openVideoPreview(main, arrayListOf(VideoItem(Launcher.server.httpUrl() + "video/2.mp4", 1280, 0)))
        // The first preview's intent was already taken, so opened returns the activity for this
        // newer intent.
        val next = opened<VideoPreviewActivity>()
        var second: VideoPreviewFragment? = null
        Launcher.waitFor { second = next.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().firstOrNull(); second?.view != null }
        Launcher.idle()
        assertTrue(second!!.requireView().findViewById<View>(R.id.video_view).height > 0)
    }
}
