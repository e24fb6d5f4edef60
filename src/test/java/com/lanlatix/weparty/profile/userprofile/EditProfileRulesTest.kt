package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.ApiError

/**
 * Rules: the profile editor keeps an empty name and a name of line breaks from the server
 * (doSave), and a save the server refuses for the birthday's change limit (556) becomes the
 * editor's birthday-limit error: its message shows and the birthday row then answers with it
 * instead of opening the change warning; nothing is saved.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileRulesTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun refusedNamesAndTheBirthdayLimitKeepTheProfile() {
        val me = Launcher.signIn("profile-rules-user")
        Launcher.waitFor { ProfileModule.getCurrentUserInfo() != null }
        val edit = Launcher.start(Intent(Launcher.app(), EditProfileActivity::class.java)) as EditProfileActivity
        edit.findViewById<View>(R.id.cl_name).performClick()
        val name = edit.findViewById<EditText>(R.id.et_name)

        fun saveAs(text: String, toast: String) {
            ShadowToast.reset()
            name.setText(text)
            edit.findViewById<View>(R.id.tv_save).performClick()
            Launcher.waitFor { ShadowToast.getTextOfLatestToast() == toast }
            assertFalse(edit.isFinishing)
        }
        saveAs("", edit.getString(R.string.profile_no_input_name))
        saveAs("\n\n", edit.getString(R.string.profile_input_name_invalid))

        Launcher.server.http("user/updateUserInfo") { throw ApiError(556, "birthday changed too often", null) }
        val limit = edit.getString(R.string.profile_edit_birthday_limit)
        saveAs("Late Birthday", limit)
        ShadowToast.reset()
        edit.findViewById<View>(R.id.cl_birthDay).performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() == limit }
        assertFalse(edit.supportFragmentManager.fragments.any { it is CommonDialog })
        assertEquals("profile-rules-user", Launcher.server.state.user(me).profile["name"])
    }
}
