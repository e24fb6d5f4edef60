/*
 * Puts level 20 and a personalCover address on the server profile, signs in again, and opens the
 * user's own profile. Queued starts are drained, and then clicking headerBg must open
 * ProfileCoverPreviewActivity. Its banner adapter must hold exactly that cover and its pager must
 * have a size. Its change button, shown and sized, must open the cover chooser.
 */
package com.lanlatix.weparty.profile.cover

import android.content.Intent
import android.view.View
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.userprofile.ProfileCoverPreviewActivity
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cover at the top of the user's own profile opens the cover preview, which shows the
 * user's cover; its Change cover button (from level 20) opens the cover chooser.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileCoverPreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun profileCoverOpensItsPreview() {
        val me = Launcher.signIn("cover-preview-user")
        val cover = Launcher.server.httpUrl() + "cover/sea.png"
        Launcher.server.state.users[me]!!.profile["level"] = 20
        Launcher.server.state.users[me]!!.profile["personalCover"] = cover
        Launcher.signIn("cover-preview-user")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", me))
        Launcher.waitFor { Launcher.screenText(page).contains("cover-preview-user") }
        // Takes every start the profile queued while loading, so the follow below returns the page
        // the click opens.
        while (Launcher.nextStarted() != null) continue
        page.findViewById<View>(R.id.headerBg).performClick()
        val preview = Launcher.follow() as ProfileCoverPreviewActivity
        // The preview fills its adapter later, so the test waits for one cover.
        Launcher.waitFor { preview.bannerAdapter.getRealCount() == 1 }
        assertTrue(preview.bannerAdapter.getItem(0) == cover)
        val pages = preview.findViewById<View>(R.id.vp_images)
        // A size above zero shows the pager was laid out, not merely present.
        assertTrue(pages.width > 0 && pages.height > 0)
        val change = preview.findViewById<View>(R.id.tv_change_profile_cover)
        assertTrue(change.isShown && change.width > 0 && change.height > 0)
        change.performClick()
        assertTrue(Launcher.follow() is ChooseProfileCoverActivity)
    }
}
