package com.lanlatix.weparty.search

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.roomlist.RoomListFragment
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.CreateRoomReq
import app.search2.SearchResultItemData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.view.RoomGoodIdView
import com.lanlatix.weparty.module.room.view.RoomIdView
import java.util.concurrent.ConcurrentHashMap
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search screen (/search, opened by the home's search button) finds a user by their short id, also in other regions, and a room by its id, whose good id shows in its row. */
@RunWith(RobolectricTestRunner::class)
class SearchUserTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun searchingAShortIdShowsTheUser() {
        val star = Launcher.signIn("search-star")
        val shortId = Launcher.server.state.users.getValue(star).profile["sid"].toString()
        val roomId = (Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).createRoom(CreateRoomReq("Star stage", "https://files-cdn.example/cover/stage.png")) } as Result2.Success).data.data!!.roomId
        // The room has a good id (as a room id item of the backpack gives it, BackpackIdUseTest).
        @Suppress("UNCHECKED_CAST")
        (Launcher.server.state.rooms.getValue(roomId).info.getOrPut("_configs") { ConcurrentHashMap<Int, String>() } as MutableMap<Int, String>)[GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value] = """{"goodId":"8888"}"""
        // the star is in another region than the fan's; regions are on offer
        Launcher.server.state.user(Launcher.signIn("search-fan")).profile["region"] = "Gulf"
        Launcher.signIn("search-fan")
        Launcher.server.state.users.getValue(star).profile["region"] = "Turkey"
        Launcher.server.state.regions.addAll(listOf("Turkey", "Gulf"))

        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { main.supportFragmentManager.findDeep(RoomListFragment::class.java)?.view != null }
        main.supportFragmentManager.findDeep(RoomListFragment::class.java)!!.requireView().findViewById<View>(R.id.iv_search).performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        val page = Launcher.follow() as SearchActivity
        page.binding.searchLayout.etSearch.setText(shortId)
        // the field shows its search mark, the page its back arrow, and typing its clear button
        Launcher.waitFor { page.binding.searchLayout.btnClear.isShown }
        with(page.binding.searchLayout) { assertTrue(listOf(ivSearch, ivBack, btnClear).all { it.isShown && it.drawable != null }) }
        page.binding.searchLayout.btnSearch.performClick()
        Launcher.waitFor { Launcher.screenText(page).contains("search-star") }
        // under the field, a tip and its button search the id in other regions: the star shows with their region, and the
        // changes the user has used
        val box = page.binding.searchLayout.vChangeRegion
        Launcher.waitFor { box.root.isShown && box.searchRegion.width > 0 && box.title.width > 0 }
        assertEquals(listOf("Can't find them? Search other regions", "Search"), listOf(box.title, box.searchRegion).map { it.text.toString() })
        box.searchRegion.performClick()
        Launcher.waitFor { Launcher.screenText(page).lines().containsAll(listOf("Found in other regions", "In region Turkey", "Region changes: 0/3")) }
        // the fan's own region among those to change to shows its mark
        var gulf: View? = null
        Launcher.waitFor {
            gulf = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_regions)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(R.id.tv_region).text.toString() == "Gulf" } }
            gulf != null
        }
        assertTrue(gulf!!.findViewById<android.widget.ImageView>(R.id.iv_cur_region).let { it.isShown && it.drawable != null })

        // a room id finds the room, with its cover
        page.binding.searchLayout.etSearch.setText(roomId.toString())
        page.binding.searchLayout.btnSearch.performClick()
        Launcher.waitFor { Launcher.screenText(page).contains("Star stage") }
        val found = (page.binding.searchLayout.rvSearch.adapter as MultiTypeListAdapter<*>).currentList.filterIsInstance<SearchResultItemData>()
        assertEquals("https://files-cdn.example/cover/stage.png", found.firstNotNullOf { it.data.roomInfo }.picUrl)
        // the row shows the good id in the id's row, 16 dp high
        var idView: RoomIdView? = null
        Launcher.waitFor {
            idView = (0 until page.binding.searchLayout.rvSearch.childCount).map { page.binding.searchLayout.rvSearch.getChildAt(it).findViewById<RoomIdView>(R.id.room_id_view) }
                .firstOrNull { it.visibility == View.VISIBLE && it.getChildAt(0) is RoomGoodIdView }
            idView != null && idView!!.height > 0
        }
        assertEquals((16 * page.resources.displayMetrics.density).toInt(), idView!!.height)
    }
}
