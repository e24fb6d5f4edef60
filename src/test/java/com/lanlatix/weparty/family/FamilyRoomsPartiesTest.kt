/*
 * Checks the family home's three tabs, as the owner, against data a member set up. The member
 * joins the family, creates and joins a room, and saves a party for a day ahead; the owner then
 * opens the family home with a daily contribution type. A local waitFor advances the main looper's
 * clock between checks. A depth-first fragment search and a RecyclerView finder read the shown
 * items of each tab. The test selects the room, contribution and activity tabs in turn and checks
 * their contents and widths.
 */
package com.lanlatix.weparty.family

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import app.room.notify.RoomListItemData
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.ContributeType
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.manager.partyActivityManager
import com.lanlatix.weparty.party.square.FamilyPartySquareFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomListFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The family home's room tab (family/getFamilyRoom) lists a member's room with people in it across the tab,
 * and its activity tab (family/getFamilyActivity) lists a member's party to come.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyRoomsPartiesTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        // idleFor moves the paused main looper's clock 50 ms ahead and runs what falls due, so
        // delayed posts progress between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Depth-first: each fragment is tested, then the children of added ones are searched. Only a
     * match that already has a view is returned, so a fragment still without one is passed over.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The items of the first list under the fragment of [type] in [home]. */
    private fun items(home: FragmentActivity, type: Class<out Fragment>): List<Any> {
        // Returns the view if it is a RecyclerView, otherwise the first one found depth-first
        // among a group's children, otherwise null.
        fun list(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        home.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // A missing fragment, view, list or adapter yields an empty list, which keeps the callers'
        // waits polling.
        val view = find(home.supportFragmentManager, type)?.view ?: return emptyList()
        return (list(view)?.adapter as MultiTypeListAdapter<*>?)?.getCurrentItems().orEmpty()
    }

    @Test
    fun familyHomeListsTheMembersRoomAndParty() {
        Launcher.signIn("family-tabs-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Tab Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        // The member's uid is kept to match the party's creatorUid on the activity tab.
        val member = Launcher.signIn("family-tabs-member")
        Launcher.await { familyManager.joinFamily(family.id, null) }
        val roomId = createRoom("Member room")
        // The member joins its own room so the room is occupied when the room tab lists it.
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        // Epoch seconds plus 86,400, one day. For example, 1,000,000 becomes 1,086,400, so the
        // party is still to come.
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        Launcher.await { partyActivityManager.saveActivityConfig(PartyActivityConfigInfo(0, tomorrow, 2, Launcher.server.httpUrl() + "party/cover.png", "Songs", "Family night", "", false)) }

        // The home is opened as the owner, whose contribution tab is expected to show the more
        // button on the member's row.
        Launcher.signIn("family-tabs-owner")
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        // As FamilyContributionTest: a contribution type takes the page down to its tab row.
        Router.createRequest(main, "/family/home").putLong("family_id", family.id)
            .putInt("extra_family_contribute_type", ContributeType.DAY.type).navigate()
        val home = Launcher.follow() as FragmentActivity
        lateinit var tabs: TabLayout
        // The wait polls until the detail fragment's tab row has its three tabs. also() stores the
        // row in tabs, so the lateinit value is set before any later use.
        waitFor {
            home.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            find(home.supportFragmentManager, FamilyDetailFragment::class.java)?.requireView()?.findViewById<TabLayout>(R.id.tab_layout)?.also { tabs = it }?.tabCount == 3
        }

        tabs.getTabAt(0)!!.select()
        // Tab 0 is the room tab; the item is matched by the created roomId rather than by count.
        waitFor { items(home, FamilyRoomListFragment::class.java).any { it is RoomListItemData && it.roomInfo.roomId == roomId } }
        // the list is the refresh layout's content, as wide as the tab
        val roomTab = find(home.supportFragmentManager, FamilyRoomListFragment::class.java)!!.requireView()
        // === checks that the list's direct parent is the refresh layout itself.
        waitFor { roomTab.findViewById<View>(R.id.rv_room_list).let { it.parent === roomTab.findViewById<View>(R.id.refresh_layout) && it.width == roomTab.width } }
        // the tabs sit above a pager as wide as the page, and the tab's list fills it
        val pager = (tabs.parent as View).findViewById<View>(R.id.view_pager)
        waitFor { pager.top >= tabs.bottom && pager.width == (tabs.parent as View).width && roomTab.width == pager.width }
        // the owner's contribution tab marks the member's row with its more button, which has its picture
        tabs.getTabAt(1)!!.select()
        // A view qualifies if it is shown and is the more icon with a drawable, or if it is a
        // group holding a qualifying view. Because && binds tighter than ||, the id test and the
        // drawable test go together.
        fun shownMore(view: View): Boolean = view.isShown && (view.id == R.id.more_ic && (view as android.widget.ImageView).drawable != null ||
            view is ViewGroup && (0 until view.childCount).any { shownMore(view.getChildAt(it)) })
        waitFor { home.window.decorView.viewTreeObserver.dispatchOnPreDraw(); shownMore(home.window.decorView) }
        tabs.getTabAt(2)!!.select()
        // Tab 2 is the activity tab; the party is matched by its creator, the member.
        waitFor { items(home, FamilyPartySquareFragment::class.java).any { it is PartyActivityItem && it.statusInfo.creatorUid == member } }
        waitFor { find(home.supportFragmentManager, FamilyPartySquareFragment::class.java)!!.requireView().width == pager.width }
    }
}
