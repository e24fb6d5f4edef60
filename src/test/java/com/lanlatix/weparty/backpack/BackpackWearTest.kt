/*
 * Wears an avatar frame from the backpack's in-use page, then checks recovery from a failed goods
 * load and finally the profile page. A frame with status 0 is added to the server's owned goods
 * before start. Its row's picture opens the frame preview, which is closed without using it. The
 * row's own use button then sets the status to 1. Next, a chat bubble is added, the goods list
 * endpoint is made to fail, and two refreshes show the frame row vanish and come back. A tab
 * opened afterwards must list the bubble, and the user's profile must show the avatar frame view.
 */
package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.StoreUseBinding
import backpack.binding.GoodsUsingItemBinding
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.frame.BackpackFrameReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ApiError
import server.standin.StoreHandlers

/**
 * The backpack's in-use page lists the avatar frame I own; tapping its use button wears it,
 * and my profile page's avatar then shows the frame (AvatarFrameView, through UserDecorManager).
 */
@RunWith(RobolectricTestRunner::class)
class BackpackWearTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun wearingAnOwnedFrameFromTheBackpack() {
        val uid = Launcher.signIn()
        // Because this is the server's list, changes the app makes through goods/use show up here
        // as status values.
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val frameUrl = Launcher.server.httpUrl() + "goods/gold_frame.svga"
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 601L, "uid" to uid, "goodsType" to StoreGoodType.FRAME.type,
            "status" to 0, "expireTime" to -1L, "url" to frameUrl, "previewUrl" to frameUrl, "dynamicResourceUrl" to "", "name" to "Gold frame")))
        // The first start runs the app's launch, and the second opens the backpack on top of it.
        Launcher.start()
        // The backpack on its second page, the goods in use, whose first tab is the avatar frames.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            // This first lookup takes any page of type 2 with a view; the helper further down also
            // requires it to be resumed.
            val cars = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 2 && it.view != null }
            val list = cars?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            // The frame's row, bound as the list binds it (an empty list shows one placeholder row instead)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                // A failed bind yields null, so polling continues until the loaded row binds.
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // Its preview opens the backpack's frame preview (/backpack_frame_review), which offers Use.
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: BackpackFrameReviewDialog? = null
        // The preview is found through nested fragment managers and counts only once its dialog
        // window is showing.
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(BackpackFrameReviewDialog::class.java); preview?.dialog?.isShowing == true }
        // The Use label is checked, but the preview is closed with ivClose, so using the frame
        // happens only through the row below.
        StoreUseBinding.bind(preview!!.requireView()).run {
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), tvUse.text.toString())
            ivClose.performClick()
        }
        // The wait ends only once the close has removed the preview fragment, before the row is
        // tapped.
        Launcher.waitFor { !preview!!.isAdded }
        // The listener on useLayout was set by bindViewHolder on the holder built earlier, so no
        // on-screen row is needed.
        cell!!.useLayout.performClick()
        // The status in the server's list is what proves the use request arrived.
        Launcher.waitFor { (mine.single()["status"] as Number).toInt() == 1 }
        assertEquals(1, (mine.single()["status"] as Number).toInt())

        // My goods fail to load once; after a good refresh, a tab opened afterwards lists what I
        // own rather than the network error row.
        fun cellOf(type: Int): GoodsUsingItemBinding? {
            // Requiring isResumed makes the helper see only the page currently selected.
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == type && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            // The helper gives null unless the list holds exactly one row that binds as a goods
            // row. A row with another layout lacks the binding's views, so bind throws and
            // runCatching turns it into null.
            return list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
        }
        // The bubble is added before the failure, so after recovery its page has a row to show.
        val bubbleUrl = Launcher.server.httpUrl() + "goods/pink_bubble.png"
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 1601L, "uid" to uid, "goodsType" to StoreGoodType.CHAT_BUBBLE.type,
            "status" to 0, "expireTime" to -1L, "url" to bubbleUrl, "previewUrl" to bubbleUrl, "dynamicResourceUrl" to "", "name" to "Pink bubble")))
        // The view model is scoped to the activity, so a refresh here reaches the pages already on
        // screen.
        val goods = ViewModelProvider(backpack)[BackpackViewModel::class.java]
        // This replaces the goods list handler with one that throws ApiError 507, so the next load
        // fails.
        Launcher.server.http("goods/getUserGoodsList") { throw ApiError(507, "server busy", null) }
        goods.refreshPackages()
        // After the failed refresh the type 2 page must stop yielding a goods row.
        Launcher.waitFor { cellOf(2) == null }
        // Registering StoreHandlers again puts back the normal goods handlers in place of the
        // failing one.
        StoreHandlers().register(Launcher.server)
        // A refresh, as pulling the list down asks for, now loads my goods.
        goods.refreshPackages()
        // Only after this second refresh succeeds does the frame row return.
        Launcher.waitFor { cellOf(2) != null }
        var tabs: View? = null
        Launcher.waitFor {
            // The in-use page's tab bar is looked up again, because the tab switch below needs its
            // TabLayout.
            tabs = backpack.supportFragmentManager.fragments.firstOrNull { it is TypeStoreFragment && it.index == 1 && it.isResumed }?.view
            tabs?.isShown == true
        }
        // The tab is chosen by its title text; single() fails if no title or more than one title
        // matches.
        tabs!!.findViewById<TabLayout>(R.id.tab_layout).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == backpack.getString(R.string.backpack_bubble) }
        }.view.performClick()
        Launcher.idle()
        // The type 5 page is opened only after the recovery, so its row proves it shows loaded
        // goods and not the error row.
        Launcher.waitFor { cellOf(5) != null }

        // The profile is opened for the test user's own uid.
        val profile = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", uid))
        val frame = profile.findViewById<AvatarFrameView>(R.id.avatar_frame)
        // The frame view becomes shown only if the profile picks up the frame worn earlier.
        Launcher.waitFor { frame.isShown }
    }
}
