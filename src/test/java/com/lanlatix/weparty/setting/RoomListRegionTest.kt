/*
 * Drives the official region page against Launcher.server from start to end. It seeds two offered
 * regions and one occupied room per region, then signs in a viewer whose profile region is Turkey
 * and checks that Turkey is shown as current. It then picks Gulf through a confirm dialog and
 * reopens the page to see Gulf as current. Last, it opens the home and reads the room ids of the
 * popular list. Each openRoom call signs in its own owner, so the viewer is signed in only after
 * both rooms exist.
 */
package com.lanlatix.weparty.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import app.room.notify.RoomListItemData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.roomlist.country.CountryRoomListFragment
import com.lanlatix.weparty.setting.region.OfficialChangeRegionActivity
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The official region page (/officialChangeRegion) lists the regions on offer and shows the
 * room list's region (the user's own until one is set); the region chosen there is the current one
 * when the page opens again, and the home's popular room list holds only the rooms of that region's owners.
 */
@RunWith(RobolectricTestRunner::class)
class RoomListRegionTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search that collects every QMUICommonListItemView under view. A matched row is
     * returned without searching inside it, and any other non-group view adds nothing.
     */
    private fun rows(view: View): List<QMUICommonListItemView> = when (view) {
        is QMUICommonListItemView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A room of [owner] (from [region]) with its owner in it. */
    private fun openRoom(owner: String, region: String): Long {
        // The owner's region is written to the server profile before the room is made, because the
        // popular list keeps only rooms whose owners are in the chosen region.
        Launcher.server.state.user(Launcher.signIn(owner)).profile["region"] = region
        val roomId = createRoom("$region room")
        // The owner joins its own room. The cast to Result2.Success fails the test right here if
        // the join is refused, rather than later when the list comes up empty.
        Launcher.await { App.instance.networkService.getService(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) } as Result2.Success
        return roomId
    }

    @Test
    fun roomListRegionChosenIsShownAsCurrent() {
        // Only these two regions are offered as rows on the page.
        Launcher.server.state.regions.addAll(listOf("Turkey", "Gulf"))
        openRoom("room-list-region-turkish-owner", "Turkey")
        val gulfRoom = openRoom("room-list-region-gulf-owner", "Gulf")
        val uid = Launcher.signIn("room-list-region-user")
        // With no room-list region set yet, the page falls back to this profile region, so Turkey
        // must read as current.
        Launcher.server.state.user(uid).profile["region"] = "Turkey"
        val screen = Launcher.start(Intent(Launcher.app(), OfficialChangeRegionActivity::class.java)) as FragmentActivity
        Launcher.waitFor { Launcher.screenText(screen).contains(screen.getString(R.string.setting_current_region, "Turkey")) }
        // its title names the page
        assertEquals(screen.getString(R.string.setting_change_region), screen.findViewById<com.lanlatix.weparty.commonui.widget.CommonTopBar>(R.id.top_bar).binding.title.text.toString())

        // first throws if no row's text is exactly Gulf.
        rows(screen.findViewById(R.id.region_list)).first { it.text == "Gulf" }.performClick()
        // The dialog is only tapped once its fragment has a view; before that, tapText would have
        // nothing to search.
        Launcher.waitFor { screen.supportFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonDialog }
        Launcher.tapText(dialog.requireView(), screen.getString(android.R.string.ok))
        Launcher.waitFor { screen.isFinishing }

        val again = Launcher.start(Intent(Launcher.app(), OfficialChangeRegionActivity::class.java))
        // A fresh instance must read the saved choice back. The literal English text also checks
        // the wording of setting_current_region.
        Launcher.waitFor { Launcher.screenText(again).contains("Current region: Gulf") }

        Launcher.start()
        val main = Launcher.follow() as MainActivity
        fun rooms(): List<Long> {
            // Fires the pre-draw listeners on each poll, so views waiting for a draw pass get one
            // under Robolectric.
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            // Returns empty until the fragment and its view exist, which keeps waitFor polling.
            val list = main.supportFragmentManager.findDeep(CountryRoomListFragment::class.java)?.view ?: return emptyList()
            val adapter = list.findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_room_list).adapter as MultiTypeListAdapter<*>
            // Only RoomListItemData entries are counted; the adapter's other item types are
            // ignored.
            return adapter.currentList.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }
        }
        Launcher.waitFor { rooms().isNotEmpty() }
        // The Turkey room must be absent: the list holds exactly the Gulf owner's room.
        assertEquals(listOf(gulfRoom), rooms())
    }
}
