package com.lanlatix.weparty.level

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.LevelHandlers

/**
 * The Me tab's Level row opens the level page (/levelDetail), which shows the user's level and
 * experience from the server, and the level config's avatar frames (around the user's avatar) and
 * vehicles (with their unfold-all button); its honour and rewards titles switch the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LevelDetailPageTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun findText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun levelRowOpensTheLevelPage() {
        val uid = Launcher.signIn("level-page-user")
        // 1000 experience is level 4 in the stand-in's table; level 5 needs 1500.
        LevelHandlers.putExp(Launcher.server, uid, 1000)
        for (kind in listOf("medal", "avatarFrame", "vehicle")) LevelHandlers.putLevelConfig(Launcher.server, kind,
            mapOf("level" to 3, "id" to 30L, "name" to "$kind-3", "img" to "", "dynamicUrl" to "", "num" to 1, "count" to 1, "days" to 7))
        LevelHandlers.putLevelConfig(Launcher.server, "birthdayBag",
            mapOf("level" to 3, "id" to 31L, "name" to "bag-3", "img" to "", "dynamicUrl" to "", "num" to 1, "count" to 1, "days" to 7))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()

        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view?.let { findText(it, "Level") } != null }
        var row: View = findText(find(main.supportFragmentManager, MeFragment::class.java)!!.requireView(), "Level")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        Launcher.idle()

        val page = Launcher.follow() ?: error("the level row opened nothing")
        assertEquals(LevelDetailActivity::class.java, page.javaClass)
        Launcher.waitFor { "level-page-user" in Launcher.screenText(page) }
        val shown = Launcher.screenText(page).lines()
        // the bar's ends, the experience still needed and the page's tabs read plain words
        assertTrue(shown.toString(), "LV4" in shown)
        assertTrue(shown.toString(), "LV5" in shown)
        assertTrue(shown.toString(), "1000/1500, 500 more exp to level up" in shown)
        assertEquals("Honor", page.findViewById<TextView>(R.id.tv_title_left).text.toString())
        assertEquals("Rewards", page.findViewById<TextView>(R.id.tv_title_right).text.toString())
        page.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        assertTrue(page.findViewById<View>(R.id.iv_avatar).width > 1)
        assertTrue(findText(page.window.decorView, "Unfold all")!!.width > 0)
        Launcher.waitFor { Launcher.screenText(page).lines().containsAll(listOf("Level avatar frame", "Level vehicle")) }
        assertTrue(page.findViewById<android.widget.ImageView>(R.id.iv_left).drawable != null)

        // The rule button opens the ways to level up, under their title, closed by its close button.
        page.findViewById<View>(R.id.iv_rule).performClick()
        var intro: LevelIntroDialog? = null
        Launcher.waitFor { intro = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LevelIntroDialog>().firstOrNull(); intro?.dialog?.isShowing == true }
        val introView = intro!!.requireDialog().window!!.decorView
        Launcher.waitFor { findText(introView, "Join activities") != null }
        for (words in listOf("How to level up", "Spend coins", "Purchase VIP", "Enter a room", "Share a room", "+20 exp a day", "Level up faster")) assertTrue(words, findText(introView, words) != null)
        // each way's picture carries its tag mark
        Launcher.waitFor { intro!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_tag)?.isShown == true }
        assertTrue(intro!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_tag).drawable != null)
        val close = intro!!.requireView().findViewById<android.widget.ImageView>(R.id.btn_close)
        assertTrue(close.drawable != null)
        close.performClick()
        Launcher.waitFor { !intro!!.isAdded }

        // The honour title, tapped again, lays the honour list out anew, its medal and frame pagers too.
        page.findViewById<View>(R.id.tv_title_left).performClick()
        Launcher.waitFor { "LV4 ${page.getString(R.string.level_current_level)}" in Launcher.screenText(page) }

        // The rewards title lists the level 3 gift bag, reached and not yet taken: its claim button takes it.
        page.findViewById<View>(R.id.tv_title_right).performClick()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_content)
        Launcher.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); findText(page.window.decorView, "Unlocked") != null }
        findText(page.window.decorView, "Unlocked")!!.performClick()
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Reward claimed" }
    }
}
