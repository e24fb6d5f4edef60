/*
 * Signs a user in, starts the app and has the server push an SVIP change notice with currentLevel
 * 1 and nextLevel 2. The test then looks up the SVIP upgrade dialog among the main activity's
 * fragments. The title must name SVIP2, the nextLevel value, and the title marks, medal base and
 * close button must have pictures. Tapping close must take the dialog out of the fragment manager
 * altogether, not only hide it.
 */
package com.lanlatix.weparty.level

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's SVIP change push shows the SVIP upgrade dialog with the new SVIP level. */
@RunWith(RobolectricTestRunner::class)
class SvipUpgradeDialogTest {
    /**
     * Runs after every test, failed ones included.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun svipChangePushShowsTheUpgradeDialog() {
        val uid = Launcher.signIn("svip-up-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val notify = mapOf("uid" to uid, "content" to "", "url" to "", "svipMedalUrl" to "", "svipLabelUrl" to "", "type" to 1, "nextLevel" to 2, "currentLevel" to 1)
        // The push is the wait's condition, so it is repeated until it reports true.
        Launcher.waitFor { Launcher.server.push(uid, "SVIP_CHANGE_NOTIFY", notify) }

        // Waits for the view as well as the fragment, since the lookups below need a created view.
        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is SVIPLevelUpgradeDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is SVIPLevelUpgradeDialog }
        assertEquals("Congratulations! You reached SVIP2", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // the title's side marks and the medal's base have their pictures
        for (id in listOf(R.id.iv_left, R.id.iv_right, R.id.iv_medal_bottom))
            org.junit.Assert.assertNotNull(dialog.requireView().findViewById<android.widget.ImageView>(id).drawable)
        // its close button shows its picture and closes it
        val close = dialog.requireView().findViewById<android.widget.ImageView>(R.id.iv_dialog_close)
        // Fails if the close button is hidden, has zero width or lacks a picture.
        org.junit.Assert.assertTrue(close.isShown && close.width > 0 && close.drawable != null)
        close.performClick()
        // Passes only once no SVIP dialog fragment is left in the main manager.
        Launcher.waitFor { main.supportFragmentManager.fragments.none { it is SVIPLevelUpgradeDialog } }
    }
}
