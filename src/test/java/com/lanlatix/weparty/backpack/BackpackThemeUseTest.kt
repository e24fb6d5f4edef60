package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.ThemeUseBinding
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.theme.ThemeReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.StoreHandlers

/**
 * On the backpack's in-use page the themes tab lists the theme I own; its row opens the
 * theme's preview, whose Use button uses it (goods/use) and closes the preview. The page's category
 * popup lays its kinds out, and its Ring kind opens the tab that lists the ring I own.
 */
@RunWith(RobolectricTestRunner::class)
class BackpackThemeUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingAnOwnedThemeFromItsPreview() {
        val uid = Launcher.signIn()
        // This is the server's own list. Rows added here are what the app loads, and the statuses
        // read at the end are those written by goods/use.
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val picture = Launcher.server.httpUrl() + "goods/blue_theme.png"
        // Status starts at 0; the wait after Use expects it to become 1.
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 701L, "uid" to uid, "goodsType" to StoreGoodType.THEME.type,
            "status" to 0, "expireTime" to -1L, "url" to picture, "previewUrl" to picture, "dynamicResourceUrl" to "", "name" to "Blue theme")))
        // The ring goes in before start, so its page later lists it without a refresh.
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 702L, "uid" to uid, "goodsType" to StoreGoodType.RING.type,
            "status" to 0, "expireTime" to -1L, "url" to picture, "previewUrl" to picture, "dynamicResourceUrl" to "", "name" to "Blue ring")))
        Launcher.start()
        // Extra index 1 opens the backpack on its second page.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        // The in-use page's tabs: the themes are the third.
        var tabs: View? = null
        Launcher.waitFor {
            // isShown requires the view to be attached and visible all the way up, not just
            // created.
            tabs = backpack.supportFragmentManager.fragments.firstOrNull { it is TypeStoreFragment && it.index == 1 && it.isResumed }?.view
            tabs?.isShown == true
        }
        // A tap on the tab titled Themes (its tab view takes the tap).
        val themes = tabs!!.findViewById<TabLayout>(R.id.tab_layout).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == backpack.getString(R.string.backpack_theme) }
        }
        themes.view.performClick()
        // idle lets the tab switch and the page's fragment transaction run before polling starts.
        Launcher.idle()
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 3 && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            // Exactly one row is required, so the ring must not be listed on this page.
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // The row's picture opens the theme's preview, which offers Use (the backpack's scene).
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: ThemeReviewDialog? = null
        // findDeep searches nested fragment managers. The dialog's isShowing requires the window
        // to be up, not merely the fragment added.
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(ThemeReviewDialog::class.java); preview?.dialog?.isShowing == true }
        ThemeUseBinding.bind(preview!!.requireView()).run {
            assertNotNull(closeIcon.drawable)
            assertEquals(View.VISIBLE, useLayout.visibility)
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), useText.text.toString())
            useLayout.performClick()
        }
        // first() is the theme, since it was added before the ring.
        Launcher.waitFor { (mine.first()["status"] as Number).toInt() == 1 && !preview!!.isAdded }

        // The arrow beside the tabs opens the category popup, whose kinds are laid out at their size.
        tabs!!.findViewById<View>(R.id.iv_show_more).performClick()
        Launcher.idle()
        // Robolectric's shadow of the application records the last popup; the !! fails the test if
        // none was shown.
        val popup = shadowOf(Launcher.app()).latestPopupWindow!!
        assertTrue(popup.isShowing)
        val kinds = popup.contentView.findViewById<ViewGroup>(R.id.rv_goods_type)
        // Every child of the list must have been measured and laid out with a nonzero width and
        // height.
        assertTrue((0 until kinds.childCount).all { kinds.getChildAt(it).width > 0 && kinds.getChildAt(it).height > 0 })
        val ring = backpack.getString(com.lanlatix.weparty.R.string.backpack_ring)
        (0 until kinds.childCount).map { kinds.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_tab).text.toString() == ring }.performClick()
        // idle runs the tap's effects before checking that choosing a kind dismissed the popup.
        Launcher.idle()
        assertFalse(popup.isShowing)
        // The ring tab lists my ring.
        Launcher.waitFor {
            // Type 8 is looked up after the popup choice, again only while resumed, so only the
            // page it opened counts.
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 8 && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                // A row that binds proves that the ring seeded before start is listed there.
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            } != null
        }
    }
}
