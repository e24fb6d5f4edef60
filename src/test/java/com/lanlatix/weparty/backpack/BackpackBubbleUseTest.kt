package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.AvatarEffectBinding
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
import com.lanlatix.weparty.backpack.fragment.TypeStoreFragment
import com.google.android.material.tabs.TabLayout
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.store.othergoods.OtherGoodsReviewDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/**
 * On the backpack's in-use page the chat bubbles tab lists the bubble I own; its row opens the
 * goods preview (/other_goods_info_review) with the bubble's picture, whose Use button uses it
 * (goods/use) and closes the preview; the user's chat rows then read it as their chat bubble. Back and outside taps are blocked, so its close mark must show.
 */
@RunWith(RobolectricTestRunner::class)
class BackpackBubbleUseTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun usingAnOwnedChatBubbleFromItsPreview() {
        val uid = Launcher.signIn()
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val picture = Launcher.server.httpUrl() + "goods/pink_bubble.png"
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 1601L, "uid" to uid, "goodsType" to StoreGoodType.CHAT_BUBBLE.type,
            "status" to 0, "expireTime" to -1L, "url" to picture, "previewUrl" to picture, "dynamicResourceUrl" to "", "name" to "Pink bubble")))
        Launcher.start()
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        // The in-use page's tabs: the chat bubbles are the fifth.
        var tabs: View? = null
        Launcher.waitFor {
            tabs = backpack.supportFragmentManager.fragments.firstOrNull { it is TypeStoreFragment && it.index == 1 && it.isResumed }?.view
            tabs?.isShown == true
        }
        // A tap on the tab titled Chat bubbles (its tab view takes the tap).
        val bubbles = tabs!!.findViewById<TabLayout>(R.id.tab_layout).let { bar ->
            (0 until bar.tabCount).map { bar.getTabAt(it)!! }.single { it.customView?.findViewById<TextView>(R.id.tab_title)?.text?.toString() == backpack.getString(R.string.backpack_bubble) }
        }
        bubbles.view.performClick()
        Launcher.idle()
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            val page = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 5 && it.isResumed && it.view != null }
            val list = page?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // The row's picture opens the goods preview, which shows the bubble and offers Use (the backpack's scene).
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: OtherGoodsReviewDialog? = null
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(OtherGoodsReviewDialog::class.java); preview?.dialog?.isShowing == true }
        AvatarEffectBinding.bind(preview!!.requireView()).run {
            assertEquals(View.VISIBLE, image.visibility)
            assertNotNull(closeIcon.drawable)
            assertEquals(View.VISIBLE, clUse.visibility)
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), useText.text.toString())
            clUse.performClick()
        }
        Launcher.waitFor { (mine.single()["status"] as Number).toInt() == 1 && !preview!!.isAdded }
        // the bubble in use is the one the user's chat rows are drawn in (their chat bubble decor)
        val decor = Launcher.await { ProfileModule.fetchUserDecor(uid, DecorType.CHAT_BUBBLE) }
        assertEquals(picture, ((decor as Result2.Success).data as ChatBubbleDecor).url)
    }
}
