package com.lanlatix.weparty.profile.me

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.profile.R
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.dialog.LearnMysteryManDialog
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import web.links.WebUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home shell's Me tab shows the signed-in user's name, and its avatar opens their own profile.
 * A woman has the lady privilege (user/checkLadyPrivilege); its entry opens the lady page; a hidden
 * user's profile opens the mystery man dialog.
 * Her level and VIP medal show in their rows (the medal JSON's icon; the level view has a height), and the
 * super supporter row its invitation hint; the VIP row its new mark.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun meTabShowsTheUserAndOpensTheirProfile() {
        val uid = Launcher.signIn("me-tab-user")
        Launcher.server.state.users[uid]!!.profile["gender"] = Gender.FEMALE.gender
        Launcher.server.state.users[uid]!!.profile.putAll(mapOf("level" to 23, "vipLevel" to 4))
        // regions on offer: the change-region row shows
        Launcher.server.state.regions.addAll(listOf("Turkey", "Gulf"))
        Launcher.signIn("me-tab-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()

        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "me-tab-user" }
        val me = find(main.supportFragmentManager, MeFragment::class.java)!!
        val lady = me.requireView().findViewById<ImageView>(R.id.iv_lady_privilege_entry)
        // the family entry shows its picture
        assertTrue(me.requireView().findViewById<ImageView>(R.id.family_entry_iv).drawable != null)
        Launcher.waitFor { lady.isShown }
        assertTrue(lady.width > 0 && lady.drawable != null)
        val medal = me.requireView().findViewById<View>(R.id.iv_vip_level)
        val level = me.requireView().findViewById<View>(R.id.view_user_level)
        Launcher.waitFor { medal.isShown && medal.width > 0 && level.isShown && level.width > 0 }
        // the VIP row's new mark
        val vipNew = (medal.parent.parent.parent as View).findViewById<View>(R.id.group_list_item_tips_new)
        assertTrue(vipNew.isShown && vipNew.width > 0)
        val hint = me.requireView().findViewById<TextView>(R.id.tv_user_invite)
        Launcher.waitFor { hint.isShown && hint.width > 0 }
        // the hint's arrow and the header's arrow beside the avatar show their pictures
        for (arrow in listOf((hint.parent.parent as View).findViewById<ImageView>(R.id.iv_arrow), me.requireView().findViewById(R.id.iv_avatar_end_arrow)))
            assertTrue(arrow.isShown && arrow.width > 0 && arrow.drawable != null)
        // and so does the change-region row's arrow
        var region: View? = null
        Launcher.waitFor {
            region = generateSequence(textView(me.requireView(), "Change region") as View?) { it.parent as? View }
                .firstOrNull { it is com.lanlatix.weparty.profile.widget.MeListItemView }
            region?.isShown == true
        }
        assertTrue(region!!.findViewById<ImageView>(R.id.iv_arrow).let { it.isShown && it.width > 0 && it.drawable != null })
        lady.performClick()
        assertEquals(WebUrls.ladyUrl, (Launcher.nextStarted() ?: error("the lady entry opened nothing")).getStringExtra("extra_url"))
        me.requireView().findViewById<View>(R.id.view_profile_click_area).performClick()
        val opened = Launcher.nextStarted() ?: error("the avatar opened nothing")
        assertEquals(UserProfileActivity::class.java.name, opened.component?.className)
        assertEquals(uid, opened.getLongExtra("extra_uid", 0L))
        // routed from outside an activity (the application), an ordinary user's profile opens too
        Router.createRequest(Launcher.app(), "/userProfile").putExtra("extra_uid", uid).start()
        assertEquals(UserProfileActivity::class.java.name, Launcher.nextStarted()?.component?.className)

        // a hidden user's profile (uid -999, the mystery man) opens the mystery man dialog instead; Learn opens the SVIP page
        Router.createRequest(main, "/userProfile").putExtra("extra_uid", -999L).start()
        var learn: LearnMysteryManDialog? = null
        Launcher.waitFor { learn = find(main.supportFragmentManager, LearnMysteryManDialog::class.java); learn?.dialog?.isShowing == true }
        assertEquals(null, Launcher.nextStarted())
        learn!!.requireView().findViewById<View>(R.id.btn_learn).performClick()
        assertEquals(WebUrls.svipUrl, (Launcher.nextStarted() ?: error("Learn opened nothing")).getStringExtra("extra_url"))
    }
}
