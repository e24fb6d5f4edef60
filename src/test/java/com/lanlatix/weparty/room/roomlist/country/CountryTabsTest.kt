package com.lanlatix.weparty.room.roomlist.country

import androidx.fragment.app.Fragment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import app.room.notify.RoomListItemData
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.room.roomlist.RoomFamilyData
import com.lanlatix.weparty.room.roomlist.RoomListChatMatchData
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home's popular list shows a tab for each country its rooms' owners come from; a tab lists that country's rooms,
 * each card with its room's level badge and the game played in it, and, under the social stars' title, the family star card
 * the family board's first; the All tab leads with the chat match card.
 */
@RunWith(RobolectricTestRunner::class)
class CountryTabsTest {
    @After
    fun tearDown() = Launcher.stop()

    /** A room of [owner] (from [country]) with its owner in it. */
    private fun openRoom(owner: String, country: String): Long {
        Launcher.server.state.user(Launcher.signIn(owner)).profile["country"] = country
        val roomId = createRoom("$country room")
        Launcher.await { App.instance.networkService.getService(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) } as Result2.Success
        return roomId
    }

    @Test
    fun countryTabListsItsCountrysRooms() {
        openRoom("country-tabs-turkish-owner", "TR")
        val saudiRoom = openRoom("country-tabs-saudi-owner", "SA")
        Launcher.await { familyManager.createFamily("", "Desert Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0) }
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = saudiRoom))
        }
        Launcher.server.state.rooms[saudiRoom]!!.let { Launcher.server.state.user(it.owner).profile["flag"] = "https://files-cdn.example/national_flag/SA.png" }
        // a day old: no longer a new room, whose tag takes the level badge's place
        Launcher.server.state.rooms[saudiRoom]!!.info["_createTs"] = System.currentTimeMillis() - 25 * 3600 * 1000L
        Launcher.signIn("country-tabs-user")
        Launcher.start()
        val main = Launcher.follow() as MainActivity
        fun tabs(): List<TabLayout.Tab> {
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            val bar = main.findViewById<TabLayout>(R.id.country_tab_layout)?.takeIf { it.isShown } ?: return emptyList()
            return (0 until bar.tabCount).map { bar.getTabAt(it)!! }
        }
        fun TabLayout.Tab.title() = customView!!.findViewById<TextView>(R.id.tv_tab).text.toString()
        Launcher.waitFor { tabs().size == 3 }
        val names = listOf(AppR.string.common_all, AppR.string.TR, AppR.string.SA).map { main.getString(it) }
        assertEquals(names.sorted(), tabs().map { it.title() }.sorted())
        // beside the tabs, the more button (it opens the country picker) shows its picture
        val more = (main.findViewById<TabLayout>(R.id.country_tab_layout).parent as View).findViewById<android.widget.ImageView>(R.id.btn_more)
        assertTrue(more.isShown && more.width > 0 && more.drawable != null)

        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        fun page(code: String) = main.supportFragmentManager.fragments.flatMap { all(it) }
            .filterIsInstance<CountryRoomListFragment>().firstOrNull { it.countryCode == code && it.view != null }
        // the All tab leads with the chat match card, which counts the user's chances left; its tap opens the match page
        var matchCard: View? = null
        Launcher.waitFor {
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            val allList = page("")?.requireView()?.findViewById<RecyclerView>(R.id.rv_room_list) ?: return@waitFor false
            val at = (allList.adapter as MultiTypeListAdapter<*>).currentList.indexOfFirst { it is RoomListChatMatchData }
            // a card put in above the rows shown (its answer came after the rooms') is seen by scrolling up, as a user would
            if (at >= 0 && allList.findViewHolderForAdapterPosition(at) == null) allList.scrollToPosition(at)
            matchCard = if (at < 0) null else allList.findViewHolderForAdapterPosition(at)?.itemView
            matchCard?.findViewById<TextView>(R.id.remain_times)?.text == "5 times"
        }
        assertTrue(matchCard!!.isShown && matchCard!!.width > 0 && matchCard!!.hasOnClickListeners())
        assertEquals(main.getString(AppR.string.room_chat_match), matchCard!!.findViewById<TextView>(R.id.tv_name).text.toString())
        // its cover and hot mark show their pictures
        assertTrue(matchCard!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_cover).let { it.hierarchy.hasPlaceholderImage() && it.width > 0 && it.height > 0 })
        assertTrue(matchCard!!.findViewById<android.widget.ImageView>(R.id.iv_hot).let { it.drawable != null && it.isShown && it.width > 0 })
        matchCard!!.performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertEquals(ChatMatchIntentSelectActivity::class.java.name, Launcher.nextStarted()!!.component!!.className)

        tabs().first { it.title() == main.getString(AppR.string.SA) }.view.performClick()
        var list: RecyclerView? = null
        fun rooms(): List<Long> {
            main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            val page = page("SA") ?: return emptyList()
            list = page.requireView().findViewById(R.id.rv_room_list)
            val adapter = list!!.adapter as MultiTypeListAdapter<*>
            return adapter.currentList.filterIsInstance<RoomListItemData>().map { it.roomInfo.roomId }
        }
        Launcher.waitFor { rooms().isNotEmpty() }
        assertEquals(listOf(saudiRoom), rooms())
        // the card's owner's flag and tags: the room's level badge (a room starts at level 1) and the Ludo game's icon
        val card = list!!.findViewHolderForAdapterPosition((list!!.adapter as MultiTypeListAdapter<*>).currentList.indexOfFirst { it is RoomListItemData })!!.itemView
        val tags = card.findViewById<View>(R.id.cv_room_tags)
        assertTrue(card.findViewById<View>(R.id.iv_nation).isShown && tags.findViewById<View>(R.id.slot_5).isShown && tags.findViewById<View>(R.id.slot_6).isShown)
        // further down, under the social stars' title, the family star card shows the family board's first: the owner's family
        list!!.scrollToPosition(list!!.adapter!!.itemCount - 1)
        Launcher.waitFor { Launcher.screenText(main).lines().contains("Desert Owls") }
        assertTrue(Launcher.screenText(main).lines().contains("Brightest social stars"))
        // the family star card shows its background (the drawee's placeholder) with a size
        Launcher.waitFor {
            val familyCard = list!!.findViewHolderForAdapterPosition((list!!.adapter as MultiTypeListAdapter<*>).currentList.indexOfFirst { it is RoomFamilyData })?.itemView
            familyCard?.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_bg)
                ?.let { it.hierarchy.hasPlaceholderImage() && it.isShown && it.width > 0 && it.height > 0 } == true
        }
    }
}
