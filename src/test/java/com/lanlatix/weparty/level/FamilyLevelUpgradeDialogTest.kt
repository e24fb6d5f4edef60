/*
 * Signs in, opens the main activity and pushes a family level change to the user. It then checks
 * that the family level-up dialog appears with the level name and a laid-out close picture.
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

/** The server's family level change push shows the family level-up dialog with the family's new level. */
@RunWith(RobolectricTestRunner::class)
class FamilyLevelUpgradeDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun familyLevelChangePushShowsTheUpgradeDialog() {
        val uid = Launcher.signIn("family-level-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val notify = mapOf("type" to 1, "nextLevel" to 3, "levelMedalUrl" to "")
        // The push is retried inside waitFor until it returns true.
        Launcher.waitFor { Launcher.server.push(uid, "FAMILY_LEVEL_CHANGE_NOTIFY", notify) }

        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is FamilyLevelUpgradeDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is FamilyLevelUpgradeDialog }
        // The pushed nextLevel 3 is expected to read as Silver on the dialog.
        assertEquals("Silver", dialog.requireView().findViewById<TextView>(R.id.tv_family_level).text.toString())
        // its close button shows its picture with a size
        val close = dialog.requireView().findViewById<android.widget.ImageView>(R.id.iv_dialog_close)
        // Waits for the picture to load and for the view to be shown and laid out with a nonzero
        // width.
        Launcher.waitFor { close.drawable != null && close.isShown && close.width > 0 }
    }
}
