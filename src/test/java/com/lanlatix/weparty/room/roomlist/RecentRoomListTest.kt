package com.lanlatix.weparty.room.roomlist

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import app.room.notify.RoomListItemData
import com.lanlatix.weparty.room.roomlist.mine.recently.RecentRoomListFragment
import app.follow.FollowUserReq
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.roomlist.mine.MyRoomListFragment
import com.lanlatix.weparty.room.roomlist.mine.follow.FollowRoomListFragment
import launcher.Launcher
import user.relation.UserRelationApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Recent rooms: a room the user entered (through the /room route, whose interceptor records
 * the visit) shows on the home room list's My tab, under Recent; under Followed are the rooms of the owners
 * the user follows; under Joined, with none, the words that say so; the popular list names the mic-grab game's entrance.
 */
@RunWith(RobolectricTestRunner::class)
class RecentRoomListTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun enteredRoomShowsUnderRecent() {
        Launcher.signIn("recent-owner")
        val roomId = createRoom("Evening chat")
        val followed = Launcher.signIn("recent-followed-owner")
        val followedRoom = createRoom("Followed chat")
        Launcher.await { App.instance.networkService.getService(RoomHttpApi::class.java).joinRoom(JoinRoomReq(followedRoom)) }
        val visitor = Launcher.signIn("recent-visitor")
        // the operator shows the mic-grab game's entrance to the visitor's region
        Launcher.server.state.user(visitor).profile["region"] = "Gulf"
        server.standin.ConfigHandlers.putGlobalConfig(com.lanlatix.weparty.config.GlobalConfigType.GLOBAL_ROOM_LIST_ENTRANCE.value, listOf("""{"Gulf":"3"}"""))
        server.standin.MicGrabHandlers.setEntranceShown(Launcher.server, true)
        Launcher.signIn("recent-visitor")
        Launcher.await { App.instance.networkService.create(UserRelationApi::class.java).follow(FollowUserReq(1, followed, 0, null)) }
        enterRoom(roomId)

        // Back on the home screen (the room list's page of the main screen).
        val main = Launcher.start(Intent(Launcher.app(), MainActivity::class.java)) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(RoomListFragment::class.java)?.view != null }
        val roomList = main.supportFragmentManager.findDeep(RoomListFragment::class.java)!!
        // the popular list's entrances name the mic-grab game
        Launcher.waitFor { main.window.decorView.viewTreeObserver.dispatchOnPreDraw(); Launcher.screenText(main).lines().contains("Mic grab") }
        roomList.requireView().findViewById<ViewPager2>(R.id.room_list_view_page).setCurrentItem(RoomListFragment.TAB_INDEX_MY, false)
        fun rooms(): List<Long> {
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            val recent = roomList.childFragmentManager.findDeep(RecentRoomListFragment::class.java)?.view ?: return emptyList()
            val adapter = recent.findViewById<RecyclerView>(R.id.rv_room_list).adapter as MultiTypeListAdapter<*>
            return adapter.currentList.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }
        }
        Launcher.waitFor { rooms().isNotEmpty() }
        assertEquals(listOf(roomId), rooms())
        // the My tab's tabs sit above its pages' host
        val mineTabs = main.findViewById<TabLayout>(R.id.tb_mine_room)
        val host = main.findViewById<View>(R.id.vp_host)
        assertTrue(mineTabs.width > 0 && mineTabs.height > 0 && host.width > 0 && host.height > 0 && host.top >= mineTabs.bottom)

        // The Followed tab lists the rooms of the owners the visitor follows, not the one only visited.
        main.findViewById<TabLayout>(R.id.tb_mine_room).getTabAt(MyRoomListFragment.MineRoomListTab.FOLLOW.ordinal)!!.select()
        fun followedRooms(): List<Long> {
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            val page = roomList.childFragmentManager.findDeep(FollowRoomListFragment::class.java)?.view ?: return emptyList()
            val adapter = page.findViewById<RecyclerView>(R.id.rv_room_list).adapter as MultiTypeListAdapter<*>
            return adapter.currentList.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }
        }
        Launcher.waitFor { followedRooms().isNotEmpty() }
        assertEquals(listOf(followedRoom), followedRooms())
        // the Joined tab, with no room the visitor is a member of, says so
        main.findViewById<TabLayout>(R.id.tb_mine_room).getTabAt(MyRoomListFragment.MineRoomListTab.JOINED.ordinal)!!.select()
        Launcher.waitFor { Launcher.screenText(main).lines().contains("No rooms yet") }
    }
}
