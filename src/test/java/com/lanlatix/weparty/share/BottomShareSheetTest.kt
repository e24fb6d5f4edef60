package com.lanlatix.weparty.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.share.callback.ShareCallback
import app.share.ui.ShareBuilder
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.data.ShareChannelExtra
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WB4: the bottom share sheet (/share/bottom_share, opened through ShareBuilder) copies the link. */
@RunWith(RobolectricTestRunner::class)
class BottomShareSheetTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun copyLinkCopiesTheSharedLink() {
        Launcher.signIn("share-user")
        val activity = Launcher.start() as FragmentActivity
        val selected = mutableListOf<ShareChannelExtra>()
        val sheet = ShareBuilder()
            .setShareLink("https://share.example/room/42")
            .setText("Join my room")
            .setCallback(object : ShareCallback {
                override fun onShareFailed(channel: ShareChannel, code: Int, message: String?) {}
                override fun onShareSuccess(channel: ShareChannel) {}
                override fun onExtraSelected(channel: ShareChannelExtra) {
                    selected += channel
                }
            })
            .show() ?: error("no share sheet behind /share/bottom_share")
        sheet.show(activity.supportFragmentManager)
        Launcher.idle()

        val dialog = sheet as DialogFragment
        // The row (the channel's item view) takes the tap, not its label.
        rowOf(dialog.requireView(), "Share copy link").performClick()
        Launcher.idle()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://share.example/room/42", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals(listOf(ShareChannelExtra.COPY_LINK), selected)
        assertTrue(dialog.isRemoving || dialog.dialog?.isShowing != true)
    }

    private fun rowOf(root: View, label: String): View {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == label) return view.parent as View
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(root) ?: error("no \"$label\" row shown")
    }
}
