/*
 * A medal with id 9 is stored for the signed-in user, the app starts, and the server pushes a
 * medal notice for that same id. The test finds the achievement dialog anywhere in the fragment
 * tree and checks its name, description and pictures. It then pushes the same notice again and
 * waits until the server's request count stops changing between one-second checks. Counting
 * achievement dialogs across the tree must then give exactly one. Last, tapping equip must open
 * MedalActivity.
 */
package com.lanlatix.weparty.medal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MedalHandlers

/** The server's medal push shows the achievement pop-up on the home screen, and its equip button opens the medal wall. */
@RunWith(RobolectricTestRunner::class)
class MedalAchieveTest {
    /**
     * Runs after every test, failed ones included.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches the fragment tree depth first and returns the first fragment of the type, or null
     * if there is none. It descends only into fragments that are added, since only those are asked
     * for their child manager.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * Collects visible TextView text depth first; a hidden parent hides all its children's text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun medalPushShowsTheAchievementAndOpensTheWall() {
        val uid = Launcher.signIn("medal-achieve-user")
        MedalHandlers.putMedal(Launcher.server, uid, mapOf("medalId" to 9L, "name" to "First Song", "type" to 1, "level" to 1, "desc" to "Sang on a mic", "createTime" to 1L))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val notify = mapOf("uid" to uid, "medalId" to 9L, "type" to 1, "level" to 1, "subLevel" to 0, "url" to "", "dynamicUrl" to "", "name" to "First Song")
        Launcher.waitFor { Launcher.server.push(uid, "URI_USER_MEDAL_NOTIFY", notify) }

        // The search is recursive, so the dialog is found even when nested under another fragment.
        Launcher.waitFor { find(main.supportFragmentManager, MedalAchieveDialog::class.java)?.view != null }
        val dialog = find(main.supportFragmentManager, MedalAchieveDialog::class.java)!!
        // "Sang on a mic" appears only in the medal stored on the server, not in the push, so the
        // dialog must have shown the stored medal's details.
        Launcher.waitFor { "First Song" in texts(dialog.requireView()) && "Sang on a mic" in texts(dialog.requireView()) }

        // the close button, the title's arrows and the flash behind the medal have their pictures; the equip button its background
        for (id in listOf(R.id.iv_close, R.id.ic_title_arrow_left, R.id.ic_title_arrow_right, R.id.iv_flash_bg))
            org.junit.Assert.assertNotNull(dialog.requireView().findViewById<android.widget.ImageView>(id).drawable)
        org.junit.Assert.assertNotNull(dialog.requireView().findViewById<View>(R.id.tv_equip_medal).background)
        // the same push again while the pop-up shows opens no second one
        Launcher.waitFor { Launcher.server.push(uid, "URI_USER_MEDAL_NOTIFY", notify) }
        var seen = -1
        // Each check compares the request count with the one seen last, records it, then sleeps a
        // second. seen starts at -1, so the first check never passes. For example, counts 12, 14,
        // 14 pass on the third check.
        Launcher.waitFor { Launcher.server.requestCount().let { count -> (count == seen).also { seen = count; Thread.sleep(1000) } } }
        // Counts one for each MedalAchieveDialog in a manager, plus those under the child managers
        // of added fragments.
        fun count(fm: FragmentManager): Int = fm.fragments.sumOf { (if (it is MedalAchieveDialog) 1 else 0) + if (it.isAdded) count(it.childFragmentManager) else 0 }
        // Exactly one dialog must remain after the repeated push.
        assertEquals(1, count(main.supportFragmentManager))
        dialog.requireView().findViewById<View>(R.id.tv_equip_medal).performClick()
        // follow gives the activity that the equip tap started.
        val wall = Launcher.follow() ?: error("equip opened nothing")
        assertEquals(MedalActivity::class.java, wall.javaClass)
    }
}
