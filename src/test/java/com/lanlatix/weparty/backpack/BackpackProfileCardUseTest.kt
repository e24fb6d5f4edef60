package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.AnimAvatarBinding
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.roommembercard.RoomMemberCardReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/**
 * On the backpack's in-use page the profile cards tab lists the room member card I own; its
 * row opens the card's preview (/room_card_info_review), which shows the card's border and offers
 * Use; Use uses it (goods/use) and closes the preview. Back and outside taps are blocked, so its
 * close mark must show.
 */
@RunWith(RobolectricTestRunner::class)
class BackpackProfileCardUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingAnOwnedProfileCardFromItsPreview() {
        val uid = Launcher.signIn()
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val picture = Launcher.server.httpUrl() + "goods/gold_card.png"
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 1801L, "uid" to uid, "goodsType" to StoreGoodType.INFORMATION_CARD.type,
            "status" to 0, "expireTime" to -1L, "url" to picture, "previewUrl" to picture, "dynamicResourceUrl" to "", "name" to "Gold card")))
        Launcher.start()
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        // The in-use page's tabs: the profile cards are the ninth.
        var tabs: View? = null
        Launcher.waitFor {
            tabs = backpack.supportFragmentManager.fragments.firstOrNull { it is TypeStoreFragment && it.index == 1 && it.isResumed }?.view
            tabs?.isShown == true
        }
        // A tap on the tab titled Profile cards (its tab view takes the tap).
        val cards = tabs!!.findViewById<TabLayout>(R.id.tab_layout).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == backpack.getString(R.string.backpack_profile_card) }
        }
        cards.view.performClick()
        Launcher.idle()
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 11 && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // The row's picture opens the card's preview, which shows its border and offers Use (the backpack's scene).
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: RoomMemberCardReviewDialog? = null
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(RoomMemberCardReviewDialog::class.java); preview?.dialog?.isShowing == true }
        AnimAvatarBinding.bind(preview!!.requireView()).run {
            assertEquals(View.VISIBLE, imageView.visibility)
            assertNotNull(closeIcon.drawable)
            assertEquals(View.VISIBLE, clUse.visibility)
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), useText.text.toString())
            clUse.performClick()
        }
        Launcher.waitFor { (mine.single()["status"] as Number).toInt() == 1 && !preview!!.isAdded }
    }
}
