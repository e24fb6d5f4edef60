/*
 * Raises the user's level to 20 on the server, signs in again, and opens their own profile. From
 * there it goes through the top bar's edit menu to the change-cover row of
 * EditProfileSelectDialog. On ChooseProfileCoverActivity, the first tile's add button starts a
 * pick that the test answers with a written PNG, and saving must finish the page. The server
 * profile's personalCoverList must then hold one entry whose key is in the object store. A freshly
 * opened chooser must list two items.
 */
package com.lanlatix.weparty.profile.cover

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.EditProfileSelectDialog
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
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

/** From their own profile's edit menu a level-20 user opens the cover chooser, adds a picked photo and saves it as their cover. */
@RunWith(RobolectricTestRunner::class)
class ChooseProfileCoverTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search that returns the first CommonTopBar under the given view, or null; the
     * bar is found from the window's root view.
     */
    private fun topBar(view: View): CommonTopBar? = when (view) {
        is CommonTopBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { topBar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun pickedCoverIsUploadedAndSaved() {
        val me = Launcher.signIn("cover-user")
        // The level is written after the first sign-in, and signing in again lets the app read the
        // raised value.
        Launcher.server.state.users[me]!!.profile["level"] = 20
        Launcher.signIn("cover-user")
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", me)) as FragmentActivity
        Launcher.waitFor { Launcher.screenText(page).contains("cover-user") }
        topBar(page.window.decorView)!!.rightView.performClick()
        var select: EditProfileSelectDialog? = null
        // The dialog is looked up by type on each pass, since it is added after the click, and its
        // view must also exist.
        Launcher.waitFor { select = page.supportFragmentManager.fragments.filterIsInstance<EditProfileSelectDialog>().firstOrNull(); select?.view != null }
        val change = select!!.requireView().findViewById<ViewGroup>(R.id.btn_change_cover)
        // The row says what it does once its lock is gone.
        val word = ArrayList<View>().also { change.findViewsWithText(it, page.getString(R.string.profile_change_cover), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue("Change cover not shown", word.any { it.isShown && it.width > 0 })
        change.performClick()

        val choose = Launcher.follow() as ChooseProfileCoverActivity
        assertTrue(Launcher.screenText(choose).lines().contains("Change cover"))
        // who may choose a cover, in words ('Choose cover tips SVIP6-10')
        assertTrue(choose.binding.coverTip.text.toString(), Regex("SVIP\\d+-10 members can choose a profile cover").matches(choose.binding.coverTip.text))
        Launcher.waitFor { choose.binding.coverList.childCount > 0 }
        choose.binding.coverList.getChildAt(0).findViewById<View>(R.id.cl_add).performClick()
        val pick = shadowOf(choose).nextStartedActivityForResult
        val picked = File(choose.cacheDir, "picked_cover.png")
        picked.outputStream().use { Bitmap.createBitmap(750, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(choose).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        // A second item means the picked image has joined the list after the add tile.
        Launcher.waitFor { choose.binding.coverList.childCount > 1 }
        choose.binding.saveButton.performClick()
        // The page finishing is taken as the sign that the save has answered.
        Launcher.waitFor { choose.isFinishing }

        val covers = Launcher.server.state.user(me).profile["personalCoverList"] as List<*>
        assertEquals(1, covers.size)
        // The entry must be a key that the object store holds, so the file was uploaded and not
        // only named.
        assertTrue("no object stored for ${covers[0]}", OssHandlers.store(Launcher.server.state).objects.containsKey(covers[0]))
        // Reopened, the chooser shows the saved cover after its add tile (read back from the user's cover config).
        val again = Launcher.start(Intent(Launcher.app(), ChooseProfileCoverActivity::class.java)) as ChooseProfileCoverActivity
        // Two children: the add tile and the saved cover.
        Launcher.waitFor { again.binding.coverList.childCount == 2 }
    }
}
