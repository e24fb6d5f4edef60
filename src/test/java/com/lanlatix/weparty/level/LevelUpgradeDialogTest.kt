/*
 * Signs a user in, starts the app and has the server push a level-up notice from level 3 to 4
 * carrying one reward of 3 items. The test then waits for the level-up dialog fragment to be
 * attached with a view and reads its visible texts. The reward count "x3" marks the dialog as
 * filled, and only then are the level headline and the congratulation line checked. Last, it waits
 * for the close button to be drawn with a size.
 */
package com.lanlatix.weparty.level

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's level-up push shows the level-up dialog with the new level and the rewards it brings. */
@RunWith(RobolectricTestRunner::class)
class LevelUpgradeDialogTest {
    /**
     * JUnit runs this after each test, a failed one too, so Launcher.stop is reached whatever the
     * test's outcome.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects, depth first, the text of each TextView under the view. A view that is not VISIBLE
     * drops itself and its whole subtree, so text inside a hidden parent never counts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun levelUpPushShowsTheDialog() {
        val uid = Launcher.signIn("level-up-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val reward = mapOf("rewardResourceType" to 1, "rewardResourceId" to 11L, "rewardResourceName" to "{\"en\":\"Rose\"}", "rewardNum" to 3)
        val notify = mapOf("uid" to uid, "preLevel" to 3, "crrLevel" to 4, "issueReward" to 1, "rewardItems" to listOf(reward))
        // The push's result is the wait's condition, so the push is repeated until it reports
        // true.
        Launcher.waitFor { Launcher.server.push(uid, "URI_LEVEL_UP_NOTIFY", notify) }

        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is LevelUpgradeDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is LevelUpgradeDialog } as LevelUpgradeDialog
        // "x3" comes from the reward's rewardNum of 3. Waiting on it rather than on the headline
        // holds the checks until the reward row has text.
        Launcher.waitFor { "x3" in texts(dialog.requireView()) }
        val shown = texts(dialog.requireView())
        assertTrue(shown.toString(), "Upgraded to level 4" in shown)
        assertTrue(shown.toString(), "Congratulations! You unlocked the gifts of level 4" in shown)
        // its close button shows its picture with a size
        val close = dialog.requireView().findViewById<android.widget.ImageView>(R.id.iv_close)
        // A missing drawable or zero width would mean the button is not visible, so all three must
        // hold.
        Launcher.waitFor { close.drawable != null && close.isShown && close.width > 0 }
    }
}
