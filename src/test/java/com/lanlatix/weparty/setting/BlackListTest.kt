package com.lanlatix.weparty.setting

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.setting.blacklist.BlackListActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user blocked through the follow facade (as the profile's block action does) is listed on
 * the blacklist page (/blacklist); its remove button unblocks the user and takes the row away.
 */
@RunWith(RobolectricTestRunner::class)
class BlackListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun blockedUserIsListedAndRemoved() {
        val blocked = Launcher.signIn("black-blocked")
        val second = Launcher.signIn("black-second")
        val owner = Launcher.signIn("black-owner")
        Launcher.await { FollowModule.getFollowState(blocked) }
        Launcher.await { FollowModule.getFollowState(second) }
        assertEquals(setOf(blocked, second), Launcher.server.state.blacklists[owner])

        Router.createRequest(Launcher.app(), "/blacklist").navigate()
        val screen = Launcher.follow() ?: error("/blacklist opened nothing")
        assertEquals(BlackListActivity::class.java, screen.javaClass)
        Launcher.waitFor { Launcher.screenText(screen).let { "black-blocked" in it && "black-second" in it } }

        val list = screen.findViewById<RecyclerView>(R.id.rv_blacklist)
        val removes = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.iv_remove) }
        // The remove button shows its icon.
        assertTrue(removes.all { it.isShown && it.width > 0 && it.drawable != null })
        // Both rows go when their removes are tapped before the first answer comes back.
        removes.forEach { it.performClick() }
        Launcher.waitFor { Launcher.screenText(screen).let { "black-blocked" !in it && "black-second" !in it } }
        assertTrue(Launcher.server.state.blacklists[owner]!!.isEmpty())
        // the empty list's picture and words stand in the middle of the page
        Launcher.waitFor { (list.getChildAt(0) as? android.view.ViewGroup)?.getChildAt(0) is com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView }
        val empty = (list.getChildAt(0) as android.view.ViewGroup).getChildAt(0)
        assertTrue(empty.isShown && empty.width > 0 && "No one is on your blacklist" in Launcher.screenText(screen))
        assertEquals(list.width / 2f, (empty.left + empty.right) / 2f, 1f)
    }
}
