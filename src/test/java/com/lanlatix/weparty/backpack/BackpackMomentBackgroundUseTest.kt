/*
 * Tests using an owned moment background from the backpack's in-use page. One owned good is added
 * straight into the server's owned goods list for the user with status 0. The backpack then opens
 * on index 1 through the extra, the matching tab is picked by its title resource and tapped, and
 * the list's only row is built in the test so its picture can be clicked. The same `mine` list is
 * read again at the end, so the final wait sees the status the server writes into that entry once
 * Use is pressed.
 */
package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.UseWavBinding
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.momentbackground.MomentReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/**
 * On the backpack's in-use page the moment backgrounds tab lists the background I own; its
 * row opens the background's preview (/moment_review), which offers Use; Use uses it (goods/use) and
 * closes the preview.
 */
@RunWith(RobolectricTestRunner::class)
class BackpackMomentBackgroundUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingAnOwnedMomentBackgroundFromItsPreview() {
        val uid = Launcher.signIn()
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val picture = Launcher.server.httpUrl() + "goods/stars_bg.svga"
        // The picture address doubles as the preview address.
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 1501L, "uid" to uid, "goodsType" to StoreGoodType.MOMENT_BACKGROUND.type,
            "status" to 0, "expireTime" to -1L, "url" to picture, "previewUrl" to picture, "dynamicResourceUrl" to "", "name" to "Stars")))
        Launcher.start()
        // The extra makes the backpack open on its second page (index 1), the in-use page that the
        // TypeStoreFragment lookup below checks for.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        // The in-use page's tabs: the moment backgrounds are the eighth.
        var tabs: View? = null
        Launcher.waitFor {
            // The wait ends only once the index 1 page is resumed and its view is shown, so the
            // tab bar is laid out before it is searched.
            tabs = backpack.supportFragmentManager.fragments.firstOrNull { it is TypeStoreFragment && it.index == 1 && it.isResumed }?.view
            tabs?.isShown == true
        }
        // A tap on the tab titled as the moment backgrounds (its tab view takes the tap).
        val backgrounds = tabs!!.findViewById<TabLayout>(R.id.tab_layout).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == backpack.getString(R.string.backpack_information_effect) }
        }
        backgrounds.view.performClick()
        // Runs pending main-looper work so the tab switch takes effect before the list is polled.
        Launcher.idle()
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 10 && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            // At least one row must be listed, the seeded background, before position 0 is bound.
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                // A bind that fails returns null through runCatching, so the wait retries instead
                // of failing.
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // The row's picture opens the background's preview, which offers Use (the backpack's scene).
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: MomentReviewDialog? = null
        // The preview is searched for with findDeep from the activity's manager, and the wait ends
        // only once its dialog is showing.
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(MomentReviewDialog::class.java); preview?.dialog?.isShowing == true }
        UseWavBinding.bind(preview!!.requireView()).run {
            // The close icon must have a picture, and Use must be visible and labelled with the
            // common "use" string, before it is tapped.
            assertNotNull(closeIcon.drawable)
            assertEquals(View.VISIBLE, clUse.visibility)
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), useText.text.toString())
            clUse.performClick()
        }
        // Both conditions must hold: the entry's status has become 1 and the preview has been
        // removed. single() fails if the list no longer holds exactly one entry.
        Launcher.waitFor { (mine.single()["status"] as Number).toInt() == 1 && !preview!!.isAdded }
    }
}
