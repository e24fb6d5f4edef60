/*
 * Drives party creation from the home screen. The party tab's create button opens
 * EditPartyActivity, where the start time and length come from their dialogs' confirm buttons and
 * a topic is typed. On the cover page, the first tile's image pick is answered with a written PNG.
 * The banner row's upload sheet is checked for its ratio line and closed unused, and then Finish
 * creates the party. Once a CommonDialog shows, the party status list must hold exactly one party,
 * with the typed topic and an http cover.
 */
package com.lanlatix.weparty.party.eidt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.square.PartyHomeFragment
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.PARTY_TAB
import com.lanlatix.weparty.ui.tab.allTabs
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The party tab's Create: time, length and topic, an uploaded cover, and the party is created for review. */
@RunWith(RobolectricTestRunner::class)
class PartyCreateTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Idles first so the dialog opened by the last click is attached under its tag. The cast fails
     * if no DialogFragment has that tag, and requireView throws if the dialog has no view yet.
     */
    private fun confirm(page: FragmentActivity, tag: String) {
        Launcher.idle()
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun partyTabCreatesAPartyWithAnUploadedCover() {
        Launcher.signIn("party-creator")
        Launcher.start()
        // start() with no intent opens the app's entry page, and follow() returning null is turned
        // into a clear failure.
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        // Waiting for the HomeFragment's view means the home page has been inflated.
        Launcher.waitFor { main.supportFragmentManager.findDeep(HomeFragment::class.java)?.view != null }
        val home = main.supportFragmentManager.findDeep(HomeFragment::class.java)!!
        // Tabs arrive after the view exists, so selecting earlier could miss the party tab.
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // The tab position is looked up in allTabs rather than fixed.
        home.tlTab.getTabAt(allTabs.indexOf(PARTY_TAB))!!.select()
        Launcher.waitFor { main.supportFragmentManager.findDeep(PartyHomeFragment::class.java)?.view != null }
        main.supportFragmentManager.findDeep(PartyHomeFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_create).performClick()
        // The create click starts the editor later, so the test waits until a start is queued
        // before following it.
        Launcher.waitFor { Launcher.peekStarted() != null }
        val edit = Launcher.follow() as EditPartyActivity
        edit.findViewById<View>(R.id.cl_start_time).performClick()
        // Each dialog is confirmed with its preset choice, which fills in the start time and the
        // duration.
        confirm(edit, "SelectStartTimeDialog")
        edit.findViewById<View>(R.id.cl_duration).performClick()
        confirm(edit, "SelectDurationDialog")
        edit.findViewById<EditText>(R.id.et_activity_theme).setText("Friday karaoke")
        edit.findViewById<View>(R.id.btn_next).performClick()

        val covers = Launcher.follow() as SelectPartyCoverActivity
        // The cover list loads asynchronously, so it has no children until then.
        Launcher.waitFor { (covers.findViewById<RecyclerView>(R.id.rv_cover).childCount) > 0 }
        // the first tile adds the user's own cover: a square like the covers
        val add = covers.findViewById<RecyclerView>(R.id.rv_cover).getChildAt(0)
        // Waits for layout to give the tile a size before comparing its width with its height.
        Launcher.waitFor { add.height > 0 && add.height == add.width }
        add.performClick()
        val pick = shadowOf(covers).nextStartedActivityForResult
        val picked = File(covers.cacheDir, "party_cover.png")
        // 480 by 480 pixels, square like the tile.
        picked.outputStream().use { Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(covers).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        // with no banner yet, the banner row offers the upload sheet, whose first line gives the banner's ratio (its crop's 3.0)
        covers.findViewById<View>(R.id.cl_select_banner).performClick()
        // Lets the sheet's fragment transaction commit so the sheet can be found by its tag.
        Launcher.idle()
        val sheet = covers.supportFragmentManager.findFragmentByTag("UploadBannerDialog") as DialogFragment
        assertEquals("Banner ratio 3:1", sheet.requireView().findViewById<View>(R.id.key_banner_size).findViewById<TextView>(R.id.tv_action).text.toString())
        sheet.dismiss()
        covers.findViewById<View>(R.id.btn_finish).performClick()

        // Created, the party waits for review: the page says so before it goes to the square.
        Launcher.waitFor { covers.supportFragmentManager.fragments.any { it is CommonDialog } }
        // single() fails unless the list holds exactly one party.
        val party = (Launcher.await { partyActivityManager.getActivityStatusList(1) } as Result2.Success).data.data!!.single().configInfo
        assertEquals("Friday karaoke", party.topic)
        // The cover must have been uploaded to an http address, not kept as the local file.
        assertTrue(party.activityCover, party.activityCover.startsWith("http"))
    }
}
