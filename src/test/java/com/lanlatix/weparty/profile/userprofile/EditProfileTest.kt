package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P2: the user renames themself on the edit-profile screen; the save reaches the server stand-in and their profile page shows the new name. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun savedNicknameIsShownBack() {
        val me = Launcher.signIn("edit-profile-user")
        Launcher.waitFor { ProfileModule.getCurrentUserInfo() != null }

        val edit = Launcher.start(Intent(Launcher.app(), EditProfileActivity::class.java))
        edit.findViewById<View>(R.id.cl_name).performClick()
        edit.findViewById<EditText>(R.id.et_name).setText("Renamed Star")
        edit.findViewById<View>(R.id.tv_save).performClick()
        Launcher.waitFor { edit.isFinishing }

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", me))
        Launcher.waitFor { Launcher.screenText(page).contains("Renamed Star") }
    }
}
