package com.lanlatix.weparty.profile.userprofile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.ProfileHandlers

/** From the Me tab the user opens their own profile, picks tags in the tags editor of its tags row and sees them on the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserTagsEditTest {
    /**
     * Runs after each test, so the next test's sign-in and start happen after Launcher.stop.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches depth-first and returns the first fragment of the given type whose view exists, or
     * null when none matches.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            // A matching fragment without a view is skipped here, not returned.
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            // Only added fragments are searched through their child managers.
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun label(id: Long, name: String) = mapOf("lableId" to id, "lableIconUrl" to "", "labelName" to name)

    @Test
    fun pickedTagsShowOnTheProfile() {
        val me = Launcher.signIn("tags-edit-user")
        // Seeded before Launcher.start, so the editor's first load sees both classes: Hobbies
        // (Music 11, Games 12) and Food (Tea 21).
        ProfileHandlers.putLabelClass(Launcher.server, mapOf("labelTypeId" to 1L, "labelIconUrl" to "", "labelTypeName" to "Hobbies", "labelConfigs" to listOf(label(11, "Music"), label(12, "Games"))))
        ProfileHandlers.putLabelClass(Launcher.server, mapOf("labelTypeId" to 2L, "labelIconUrl" to "", "labelTypeName" to "Food", "labelConfigs" to listOf(label(21, "Tea"))))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java) != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        // Dispatches a pre-draw pass on the window before the tabs are awaited.
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // More than one tab means the tab bar is filled; the last tab is then taken as the Me tab.
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()
        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java) != null }
        find(main.supportFragmentManager, MeFragment::class.java)!!.requireView().findViewById<View>(R.id.view_profile_click_area).performClick()
        val profile = Launcher.follow() as FragmentActivity

        // the tags row (no tags yet: its edit prompt) opens the editor
        Launcher.waitFor { profile.findViewById<View>(R.id.edit_tags_layout)?.isShown == true }
        (profile.findViewById<View>(R.id.edit_tags_layout).parent as View).performClick()
        // Two children, one per seeded class, show that the editor has loaded its rows.
        Launcher.waitFor { (find(profile.supportFragmentManager, UserTagsEditFragment::class.java)?.requireView()?.findViewById<ViewGroup>(R.id.tags_container)?.childCount ?: 0) == 2 }
        val editor = find(profile.supportFragmentManager, UserTagsEditFragment::class.java)!!.requireView()
        val classes = editor.findViewById<ViewGroup>(R.id.tags_container)
        Launcher.idle()
        // The row is the class row and the index is the tag inside its TagsLayout, so tag(0, 0) is
        // Music and tag(1, 0) is Tea.
        fun tag(row: Int, index: Int) = classes.getChildAt(row).findViewById<TagsLayout>(R.id.tags_layout).getChildAt(index)
        assertEquals("Hobbies", classes.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        tag(0, 0).performClick()
        tag(1, 0).performClick()
        editor.findViewById<View>(R.id.confirm_btn).performClick()
        // The editor leaves only after confirming, so the server check below runs after the save.
        Launcher.waitFor { find(profile.supportFragmentManager, UserTagsEditFragment::class.java) == null }
        // Labels are expected in the order they were picked, Music then Tea.
        assertEquals(listOf("Music", "Tea"), (Launcher.server.state.user(me).profile["labels"] as List<*>).map { (it as Map<*, *>)["labelName"] })
        Launcher.waitFor { Launcher.screenText(profile).let { it.contains("Music") && it.contains("Tea") } }
    }
}
