package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.profile.R
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor likes the photo on another user's profile page (the like button under the avatar);
 * the owner then sees the visitor in the list of who liked the photo (/userProfile/LikeList).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoLikeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun likeShowsInTheOwnersLikeList() {
        val owner = Launcher.signIn("photo-owner")
        Launcher.signIn("photo-liker")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", owner))
        val like = page.findViewById<View>(R.id.cl_like)
        Launcher.waitFor { like.hasOnClickListeners() && like.isShown }
        like.performClick()
        Launcher.waitFor { Launcher.screenText(page).lines().contains("1") }

        Launcher.signIn("photo-owner")
        Router.createRequest(Launcher.app(), "/userProfile/LikeList").navigate()
        val list = Launcher.follow() ?: error("/userProfile/LikeList opened nothing")
        assertEquals(LikePhotoListActivity::class.java, list.javaClass)
        Launcher.waitFor { Launcher.screenText(list).contains("photo-liker") }
        // the page's title
        assertTrue(Launcher.screenText(list).lines().containsAll(listOf("Photo likes", "liked your photo")))
    }
}
