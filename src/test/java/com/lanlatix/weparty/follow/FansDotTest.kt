package com.lanlatix.weparty.follow

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.follow.FansItemData
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Me tab's fans dot (user/showNewFans) shows a fan who followed since the user last read
 * the fans list, and goes once the fans list (/relationship, user/getFans), which marks the fan
 * new, was read and the user comes back to the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
class FansDotTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    @Test
    fun fansDotShowsANewFanUntilTheFansListIsRead() {
        val uid = Launcher.signIn("fans-dot-user")
        val fanUid = Launcher.signIn("fans-dot-fan")
        Launcher.await { FollowModule.followUser(uid, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null) }
        Launcher.signIn("fans-dot-user")

        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        waitFor { home.tlTab.tabCount > 1 }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()
        waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "fans-dot-user" }
        val me = find(main.supportFragmentManager, MeFragment::class.java)!!.requireView()
        waitFor { me.findViewById<View>(R.id.fans_dot_view).visibility == View.VISIBLE }

        me.findViewById<View>(R.id.fans_click_area).performClick()
        val relationship = Launcher.follow() as RelationshipActivity
        // The fans list (user/getFans) lists the fan, marked new: the list is read.
        waitFor {
            val fans = find(relationship.supportFragmentManager, FansListFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_fans)
            (fans?.adapter as MultiTypeListAdapter<*>?)?.getCurrentItems().orEmpty()
                .any { it is FansItemData && it.fansInfo.uid == fanUid.toString() && it.fansInfo.isNewFans == 1 }
        }
        // The fan's row shows the new mark.
        waitFor { relationship.findViewById<android.widget.ImageView>(R.id.iv_new)?.let { it.isShown && it.drawable != null } == true }
        relationship.finish()
        // Back on the home, another tab and the Me tab again: the Me tab resumes and asks again.
        home.tlTab.getTabAt(0)!!.select()
        waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.isResumed != true }
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()
        waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view?.findViewById<View>(R.id.fans_dot_view)?.visibility == View.GONE }
    }
}
