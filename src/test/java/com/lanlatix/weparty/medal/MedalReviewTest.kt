/*
 * A medal named "Night Owl" is stored for the signed-in user, with its picture served from the
 * server's HTTP address. The test starts the user profile page for that uid, finds the medal's
 * cell by its name, and taps the cell's preview. It then waits for the review dialog to show and
 * checks that its picture view is shown and its close mark has a drawable. Tapping the close mark
 * must take the dialog out of the page's fragments.
 */
package com.lanlatix.weparty.medal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.effect.EffectPreviewView
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.medal.MedalReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.MedalHandlers

/** A medal on the user's profile opens its review (the store's medal preview) when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MedalReviewTest {
    /**
     * Runs after every test, failed ones included.
     */
    @After
    fun tearDown() = Launcher.stop()

    /** The medal cell (its preview and name) whose name is [name]. */
    private fun cell(view: View, name: String): ViewGroup? = when {
        // A match is a view group whose direct children include both a TextView reading the name
        // and an EffectPreviewView. Anything else is searched child by child, and the first match
        // wins; a leaf view gives null.
        view !is ViewGroup -> null
        (0 until view.childCount).any { (view.getChildAt(it) as? TextView)?.text?.toString() == name } &&
            (0 until view.childCount).any { view.getChildAt(it) is EffectPreviewView } -> view
        else -> (0 until view.childCount).firstNotNullOfOrNull { cell(view.getChildAt(it), name) }
    }

    @Test
    fun profileMedalOpensItsReview() {
        val uid = Launcher.signIn("medal-review-user")
        MedalHandlers.putMedal(Launcher.server, uid, mapOf("medalId" to 7L, "name" to "Night Owl", "type" to 1, "level" to 1,
            "url" to Launcher.server.httpUrl() + "medal/night_owl.png", "createTime" to 1L))
        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", uid)) as FragmentActivity
        Launcher.waitFor { cell(page.window.decorView, "Night Owl") != null }
        val medal = cell(page.window.decorView, "Night Owl")!!
        // single() fails the test if the cell holds no preview or more than one.
        val preview = (0 until medal.childCount).map(medal::getChildAt).filterIsInstance<EffectPreviewView>().single()
        preview.getChildAt(0).performClick()

        var review: MedalReviewDialog? = null
        // The dialog is found deep in the page's fragments and counts only once its dialog is
        // showing.
        Launcher.waitFor { review = page.supportFragmentManager.findDeep(MedalReviewDialog::class.java); review?.dialog?.isShowing == true }
        val view = review!!.requireView()
        assertTrue(view.findViewById<View>(com.lanlatix.weparty.R.id.iv_img).isShown)
        // Back and outside taps are blocked: the close mark is the way out, so it must show.
        val close = view.findViewById<ImageView>(com.lanlatix.weparty.R.id.iv_close)
        assertNotNull(close.drawable)
        close.performClick()
        // Passes once no review dialog remains in the page's fragment tree.
        Launcher.waitFor { page.supportFragmentManager.findDeep(MedalReviewDialog::class.java) == null }
    }
}
