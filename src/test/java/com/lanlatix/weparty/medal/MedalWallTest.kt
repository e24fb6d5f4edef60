package com.lanlatix.weparty.medal

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import medal.api.MedalApi
import app.common.data.Result2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.core.os.BundleCompat
import com.lanlatix.weparty.share.ui.BottomShareDialog
import server.standin.OssHandlers
import com.lanlatix.weparty.module.share.data.ShareData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MedalHandlers

/** The Me tab's Medal row opens the medal wall, which lists the user's medals and an empty worn slot, and a type with none its empty picture; equipping one is saved on the server, and a medal's detail opens its share page, which shares an uploaded picture of the medal card. */
@RunWith(RobolectricTestRunner::class)
class MedalWallTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun shows(root: View, text: String): Boolean =
        if (root is TextView) root.isShown && root.text.toString() == text
        else root is android.view.ViewGroup && (0 until root.childCount).any { shows(root.getChildAt(it), text) }

    /** Clicks the view that takes the click for the shown text [text] (the text itself or the row holding it). */
    private fun tapRow(root: View, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View = find(root) ?: error("no \"$text\" shown")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: error("nothing takes the click on \"$text\"")
        view.performClick()
        Launcher.idle()
    }

    @Test
    fun medalWallListsAndEquipsAMedal() {
        val uid = Launcher.signIn("medal-wall-user")
        MedalHandlers.putMedal(Launcher.server, uid, mapOf("medalId" to 7L, "name" to "Night Owl", "type" to 1, "level" to 1, "createTime" to 1L))
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()
        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view != null }
        val me = find(main.supportFragmentManager, MeFragment::class.java)!!

        tapRow(me.requireView(), "Medal")
        val wall = Launcher.follow() ?: error("the Medal row opened nothing")
        assertEquals(MedalActivity::class.java, wall.javaClass)
        Launcher.waitFor { shows(wall.window.decorView, "Night Owl") }
        assertTrue(shows(wall.window.decorView, "Medals"))

        // none worn: the header shows its empty slot
        wall.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { wall.findViewById<android.widget.ImageView>(R.id.iv_medal_bg)?.let { it.isShown && it.drawable != null && it.height > 0 } == true }
        assertTrue(shows(wall.window.decorView, "You have no medal equipped"))
        Launcher.tapText(wall.window.decorView, "Equip medal")
        Launcher.waitFor { shows(wall.window.decorView, "Unequip medal") }
        Launcher.waitFor { shows(wall.window.decorView, "Drag your medals to change their order") }
        // The worn medal sits on its slot in the header, the chosen type tab shows its mark.
        wall.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { wall.findViewById<View>(R.id.v_medal_view)?.isShown == true && wall.findViewById<android.widget.ImageView>(R.id.iv_medal_bg)?.let { it.isShown && it.drawable != null } == true }
        assertTrue(wall.findViewById<android.widget.ImageView>(R.id.iv_selected).let { it.isShown && it.drawable != null && it.width > 0 })
        val api = App.instance.networkService.get(MedalApi::class.java)
        Launcher.waitFor {
            val worn = Launcher.await { api.getMedals(status = MedalStatus.EQUIPPED.status) }
            worn is Result2.Success && worn.data.data?.map { it.medalId } == listOf(7L)
        }

        // A type with no medals shows the empty list's picture.
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val types = views(wall.window.decorView).filterIsInstance<com.google.android.material.tabs.TabLayout>().first()
        types.getTabAt(types.tabCount - 1)!!.select()
        Launcher.waitFor {
            views(wall.window.decorView).any { it.id == R.id.iv_bg && it.isShown && (it.parent as android.view.ViewGroup).childCount == 1 &&
                (it as android.widget.ImageView).drawable != null && it.height > 0 }
        }
        types.getTabAt(0)!!.select()
        Launcher.waitFor { shows(wall.window.decorView, "Night Owl") }

        // The medal's detail shares it: the share page shows the medal and its owner.
        tapRow(wall.window.decorView, "Night Owl")
        val detail = Launcher.follow() ?: error("the medal opened nothing")
        assertEquals(MedalDetailActivity::class.java, detail.javaClass)
        Launcher.waitFor { shows(detail.window.decorView, "Share") }
        assertTrue(shows(detail.window.decorView, "Medal details"))
        tapRow(detail.window.decorView, "Share")
        val share = Launcher.follow() ?: error("share opened nothing")
        assertEquals(MedalShareActivity::class.java, share.javaClass)
        Launcher.waitFor { shows(share.window.decorView, "Night Owl") && shows(share.window.decorView, "medal-wall-user") }
        assertTrue(shows(share.window.decorView, "Share medal"))
        // Share to uploads a picture of the card and offers it in the share sheet.
        tapRow(share.window.decorView, share.getString(R.string.medal_share_page_share_to))
        var sheet: BottomShareDialog? = null
        Launcher.waitFor { sheet = (share as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BottomShareDialog>().firstOrNull(); sheet?.dialog?.isShowing == true }
        val url = BundleCompat.getParcelable(sheet!!.requireArguments(), "extra_share_data", ShareData::class.java)!!.shareImageUrl!!
        assertTrue(url, OssHandlers.store(Launcher.server.state).objects.keys.any { url.endsWith("/" + it.substringAfter("/")) })
    }
}
