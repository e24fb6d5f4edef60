/*
 * Seeds a party that already has a banner, opens its detail page, and walks through the editor to
 * the cover page, where the banner row opens PartyBannerPreviewActivity. The preview's select
 * button starts an image pick. The test answers that pick with a PNG it writes itself. The preview
 * then starts the cover page again, and the test hands that intent to the existing page's
 * onNewIntent. Finish saves the party, and the stored record is polled until its banner address
 * differs from the seeded one.
 */
package com.lanlatix.weparty.party.eidt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.manager.partyActivityManager
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editing a party that has a banner, the cover page's banner row opens its preview, whose Replace picks a new banner that the save uploads. */
@RunWith(RobolectricTestRunner::class)
class PartyBannerPreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun creatorReplacesThePartyBanner() {
        Launcher.signIn("party-banner")
        // Start time in epoch seconds, one day (86,400 s) ahead, so the party is still to come.
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        val cover = Launcher.server.httpUrl() + "party/cover.png"
        val banner = Launcher.server.httpUrl() + "party/banner.png"
        // await blocks until the save answers, so the listing below can see the party. The seeded
        // banner address is kept to compare against later.
        Launcher.await { partyActivityManager.saveActivityConfig(PartyActivityConfigInfo(0, tomorrow, 2, cover, "Questions", "Banner quiz", banner, false)) }
        // The cast fails the test on any result other than Result2.Success, and !! fails it on a
        // null list.
        val id = (Launcher.await { partyActivityManager.getActivityStatusList(1) } as Result2.Success).data.data!!.first().activityId

        val detail = Launcher.start(Intent(Launcher.app(), PartyDetailActivity::class.java).putExtra("extra_activity_id", id))
        Launcher.waitFor { Launcher.screenText(detail).contains("Banner quiz") }
        // The top bar's right view opens the editor, whose btn_next leads on to the cover page.
        detail.findViewById<CommonTopBar>(R.id.top_bar).rightView.performClick()
        Launcher.follow()!!.findViewById<View>(R.id.btn_next).performClick()
        val covers = Launcher.follow() as SelectPartyCoverActivity
        covers.findViewById<View>(R.id.cl_select_banner).performClick()
        val preview = Launcher.follow()
        assertTrue("$preview", preview is PartyBannerPreviewActivity)
        preview!!.findViewById<View>(R.id.btn_select).performClick()
        // The pick is recorded rather than run, and its intent is needed to match the result given
        // below.
        val pick = shadowOf(preview).nextStartedActivityForResult
        val picked = File(preview.cacheDir, "party_banner.png")
        // A 600 by 200 image, a 3:1 shape, is written as PNG so the path holds a real picture.
        picked.outputStream().use { Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        // CLEAR_TOP | SINGLE_TOP: Android hands the intent to the cover page below (onNewIntent)
        val back = Launcher.nextStarted()!!
        // The preview answers by starting the cover page again, checked here by class name.
        assertEquals(SelectPartyCoverActivity::class.java.name, back.component?.className)
        // onNewIntent is protected on Activity, so reflection makes it callable on the cover page
        // that is already open.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(covers, back)
        // Runs queued main-thread work so the status text is set before it is read.
        Launcher.idle()
        assertEquals(covers.getString(com.lanlatix.weparty.party.R.string.party_banner_uploaded),
            covers.findViewById<TextView>(R.id.tv_banner_upload_status).text.toString())
        covers.findViewById<View>(R.id.btn_finish).performClick()

        // the save uploads the new banner to the storage stand-in and keeps its address
        fun saved() = (Launcher.await { partyActivityManager.getActivityRecord(id) } as Result2.Success).data.data!!.statusInfo.configInfo
        // The save answers later, so the record is polled until its banner has changed.
        Launcher.waitFor { saved().banner != banner }
        // The new banner must be an http address, not the local file's path.
        assertTrue(saved().banner, saved().banner.startsWith("http"))
    }
}
