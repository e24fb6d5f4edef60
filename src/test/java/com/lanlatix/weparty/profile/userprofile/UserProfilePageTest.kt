package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P1: another user's profile page shows who they are (their name) from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserProfilePageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun profileShowsTheUsersName() {
        val star = Launcher.signIn("profile-star")
        Launcher.signIn("profile-visitor")

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", star))
        Launcher.waitFor { Launcher.screenText(page).contains("profile-star") }
    }
}
