package com.lanlatix.weparty.family

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.cpstar.FamilyContributionInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionListFragment
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.ContributeType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F4: a member opens the family home on the family's contribution board, which lists its members. */
@RunWith(RobolectricTestRunner::class)
class FamilyContributionTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun find(fm: FragmentManager): FamilyContributionListFragment? {
        for (f: Fragment in fm.fragments) {
            if (f is FamilyContributionListFragment && f.view != null) return f
            if (f.isAdded) find(f.childFragmentManager)?.let { return it }
        }
        return null
    }

    @Test
    fun familyHomeShowsTheMembersContributionBoard() {
        val owner = Launcher.signIn("family-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Night Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        val member = Launcher.signIn("family-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }

        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home")
            .putLong("family_id", family.id)
            .putInt("extra_family_contribute_type", ContributeType.DAY.type)
            .navigate()
        val home = Launcher.follow() as FragmentActivity
        assertEquals(FamilyHomeActivity::class.java, home.javaClass)
        fun layout() = home.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { layout(); find(home.supportFragmentManager) != null }
        val list = find(home.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.contribution_list)
        val adapter = list.adapter as DefaultListAdapter
        Launcher.waitFor { adapter.items.any { it is FamilyContributionInfo } }
        assertEquals(setOf(owner, member), adapter.items.filterIsInstance<FamilyContributionInfo>().map { it.uid }.toSet())
    }
}
