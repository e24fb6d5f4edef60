package com.lanlatix.weparty.profile.userprofile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.OssHandlers

/**
 * The user picks a new avatar and renames themself on the edit-profile screen; the avatar is
 * uploaded to the object storage, the save reaches the server stand-in with its URL, and their
 * profile page shows the new name.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun savedNicknameIsShownBack() {
        val me = Launcher.signIn("edit-profile-user")
        val wall = listOf("https://files-cdn.example/wall/1.png", "https://files-cdn.example/wall/2.png")
        Launcher.server.state.user(me).profile["photoWall"] = wall.joinToString(",", "[", "]") { "\"$it\"" }
        Launcher.signIn("edit-profile-user")
        Launcher.waitFor { ProfileModule.getCurrentUserInfo() != null }

        val edit = Launcher.start(Intent(Launcher.app(), EditProfileActivity::class.java))
        // The photo wall lists its photos after the add cell, and the avatar and name rows take room.
        assertEquals(wall.size, shownPhotos(edit))
        assertEquals("Press and hold a photo to move it", edit.findViewById<android.widget.TextView>(R.id.long_press_tip_tv).text.toString())
        assertTrue(listOf(R.id.iv_avatar, R.id.cl_name, R.id.cl_birthDay).all { edit.findViewById<View>(it).width > 0 })
        // The avatar is picked with the image picker, which hands back the cropped file.
        edit.findViewById<View>(R.id.cl_avatar_cover).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(ImageSelectActivity::class.java.name, pick.intent.component?.className)
        val picked = File(edit.cacheDir, "picked_avatar.png")
        picked.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        edit.findViewById<View>(R.id.cl_name).performClick()
        edit.findViewById<EditText>(R.id.et_name).setText("Renamed Star")
        assertEquals("12/28", edit.findViewById<android.widget.TextView>(R.id.tv_edit_name_num).text.toString())
        val save = edit.findViewById<View>(R.id.tv_save)
        assertTrue("Save has no size", save.width > 0)
        save.performClick()
        Launcher.waitFor { edit.isFinishing }
        assertEquals("Saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // A private object's URL is "bucket/key": the saved avatar is the object the upload stored.
        val avatar = Launcher.server.state.user(me).profile["url"] as String
        assertTrue("no object stored for $avatar", OssHandlers.store(Launcher.server.state).objects.containsKey(avatar))
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", me))
        Launcher.waitFor { Launcher.screenText(page).contains("Renamed Star") }
        // Back on the editor, the saved name and the photo wall it kept are shown.
        val again = Launcher.start(Intent(Launcher.app(), EditProfileActivity::class.java))
        assertEquals("Renamed Star", again.findViewById<EditText>(R.id.et_name).text.toString())
        assertEquals(wall.size, shownPhotos(again))
    }

    private fun shownPhotos(edit: Activity): Int {
        val list = edit.findViewById<RecyclerView>(R.id.photo_rv)
        return (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.cl_photo).let { v -> v.isShown && v.width > 0 } }
    }
}
