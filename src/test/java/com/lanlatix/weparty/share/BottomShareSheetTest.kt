/*
 * Opens the bottom share sheet twice through ShareBuilder from the main activity, with one
 * callback that records the chosen extras and the failed channels. On the first sheet, Copy link
 * must fill the clipboard, report COPY_LINK once, show a toast and close the sheet. Next, a
 * package with the Facebook channel's name and an ACTION_SEND image filter is registered, and a
 * second sheet is opened. There, the Facebook row must start an activity for result. The test runs
 * that FacebookActivity by hand and feeds its result back, expecting the callback to see the
 * Facebook share fail.
 */
package com.lanlatix.weparty.share

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.share.callback.ShareCallback
import app.share.ui.ShareBuilder
import com.facebook.FacebookActivity
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.data.ShareChannelExtra
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bottom share sheet (/share/bottom_share, opened through ShareBuilder) copies the link; with
 * the Facebook app installed, its Facebook row hands the share to the Facebook SDK, whose answer
 * comes back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class BottomShareSheetTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun copyLinkCopiesTheSharedLinkAndFacebookAnswersTheCaller() {
        Launcher.signIn("share-user")
        val activity = Launcher.start() as FragmentActivity
        val selected = mutableListOf<ShareChannelExtra>()
        val failed = mutableListOf<ShareChannel>()
        // Success is ignored; only the failed and selected lists are asserted.
        val callback = object : ShareCallback {
            override fun onShareFailed(channel: ShareChannel, code: Int, message: String?) {
                failed += channel
            }
            override fun onShareSuccess(channel: ShareChannel) {}
            override fun onExtraSelected(channel: ShareChannelExtra) {
                selected += channel
            }
        }
        // Builds a new sheet on each call with the same link, text and callback, so both sheets
        // report into the same two lists. A null from show() fails at once.
        fun sheet() = ShareBuilder()
            .setShareLink("https://share.example/room/42")
            .setText("Join my room")
            .setCallback(callback)
            .show() ?: error("no share sheet behind /share/bottom_share")
        val sheet = sheet()
        sheet.show(activity.supportFragmentManager)
        Launcher.idle()

        val dialog = sheet as DialogFragment
        // each channel's label reads its name
        val labels = ArrayList<String>().also { fun walk(v: View) { if (v is TextView && v.isShown) it += v.text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }; walk(dialog.requireView()) }
        assertTrue(labels.toString(), labels.containsAll(listOf("Copy link", "Facebook", "WhatsApp")))
        // The row (the channel's item view) takes the tap, not its label.
        rowOf(dialog.requireView(), "Copy link").performClick()
        Launcher.idle()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://share.example/room/42", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        // Exactly one selection is expected, so a doubled report fails.
        assertEquals(listOf(ShareChannelExtra.COPY_LINK), selected)
        assertEquals("Copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Either state counts as closed: the fragment is on its way out, or its dialog no longer
        // shows.
        assertTrue(dialog.isRemoving || dialog.dialog?.isShowing != true)

        // The Facebook app on the device takes shares (ShareManager checks for it first).
        val facebookApp = ComponentName(ShareChannel.FB.packageName, "ShareHandler")
        // The package, an activity in it and an ACTION_SEND filter for images let the share code
        // find an installed Facebook app that takes image shares.
        shadowOf(activity.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = facebookApp.packageName
                applicationInfo = ApplicationInfo().apply { packageName = facebookApp.packageName }
            })
            addActivityIfNotPresent(facebookApp)
            addIntentFilterForActivity(facebookApp, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        }
        val second = sheet()
        second.show(activity.supportFragmentManager)
        Launcher.idle()
        rowOf((second as DialogFragment).requireView(), "Facebook").performClick()
        Launcher.idle()
        // The SDK's share screen, started for the activity's result as Android would; it finds no
        // way to show this share here and answers an error, which reaches the caller.
        val request = shadowOf(activity).nextStartedActivityForResult ?: error("the Facebook row opened nothing")
        val controller = Robolectric.buildActivity(FacebookActivity::class.java, request.intent).create()
        // The calling activity is set before start, so the SDK screen can hand its result back to
        // the caller.
        shadowOf(controller.get()).setCallingActivity(activity.componentName)
        controller.start().resume()
        Launcher.idle()
        val facebook = controller.get()
        // The SDK screen finished on its own after resuming.
        assertTrue(facebook.isFinishing)
        // Delivers the finished screen's result code and data to the activity as its activity
        // result, which is the path the answer takes to the callback.
        shadowOf(activity).receiveResult(request.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        Launcher.idle()
        assertEquals(listOf(ShareChannel.FB), failed)
    }

    /**
     * Returns the label's direct parent without checking that it is clickable, so a label nested
     * deeper than one level would yield the wrong view.
     */
    private fun rowOf(root: View, label: String): View {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == label) return view.parent as View
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(root) ?: error("no \"$label\" row shown")
    }
}
