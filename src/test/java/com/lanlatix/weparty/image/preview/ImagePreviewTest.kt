/*
 * Opens a two-picture preview from the signed-in main screen at index 1. It finds the preview
 * activity among the started intents and starts it. It then checks the pager's page count, its
 * current page and the title, which counts pages from one. Finally it pages back and checks the
 * title again.
 */
package com.lanlatix.weparty.image.preview

import android.app.Activity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.util.MediaPreviewUtil
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Preview: a list of pictures opened at its second one (as a chat picture or a profile photo
 * opens them) shows that picture's page and "2/2"; paging back shows "1/2".
 */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Drains the started intents, skips any whose component is not T and starts the first match.
     * The block returns whether a match was found, and that is the condition waitFor keeps
     * checking.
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
    fun picturesOpenAtTheChosenOneAndPage() {
        Launcher.signIn("image-preview-user")
        val main = Launcher.start()
        val urls = arrayListOf(Launcher.server.httpUrl() + "photo/1.png", Launcher.server.httpUrl() + "photo/2.png")
        MediaPreviewUtil.openImagePreviewFromUris(main, urls, 1)
        val preview = opened<ImagePreviewActivity>()
        val pager = preview.findViewById<ViewPager>(R.id.vp_images)
        val title = preview.findViewById<TextView>(R.id.title)
        Launcher.idle()
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // Index 1 of 2 pictures reads as 2/2: the position plus one, over the count.
        assertEquals("2/2", title.text.toString())

        pager.currentItem = 0
        Launcher.idle()
        assertEquals("1/2", title.text.toString())
    }
}
