package com.lanlatix.weparty.backpack

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.binding.StoreUseBinding
import backpack.binding.GoodsUsingItemBinding
import com.lanlatix.weparty.backpack.fragment.BackpackUsingTabFragment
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
        val mine = StoreHandlers.ownedGoods(Launcher.server, uid)
        val frameUrl = Launcher.server.httpUrl() + "goods/gold_frame.svga"
        mine.add(HashMap<String, Any>(mapOf("goodsId" to 601L, "uid" to uid, "goodsType" to StoreGoodType.FRAME.type,
            "status" to 0, "expireTime" to -1L, "url" to frameUrl, "previewUrl" to frameUrl, "dynamicResourceUrl" to "", "name" to "Gold frame")))
        Launcher.start()
        // The backpack on its second page, the goods in use, whose first tab is the avatar frames.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java).putExtra("extra_index", 1)) as FragmentActivity
        var cell: GoodsUsingItemBinding? = null
        Launcher.waitFor {
            val cars = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackUsingTabFragment && it.type == 2 && it.view != null }
            val list = cars?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            // The frame's row, bound as the list binds it (an empty list shows one placeholder row instead)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                runCatching { GoodsUsingItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // Its preview opens the backpack's frame preview (/backpack_frame_review), which offers Use.
        (0 until cell!!.effectView.childCount).map { cell!!.effectView.getChildAt(it) }.single().performClick()
        var preview: BackpackFrameReviewDialog? = null
        Launcher.waitFor { preview = backpack.supportFragmentManager.findDeep(BackpackFrameReviewDialog::class.java); preview?.dialog?.isShowing == true }
        StoreUseBinding.bind(preview!!.requireView()).run {
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.common_use), tvUse.text.toString())
            ivClose.performClick()
        }
        Launcher.waitFor { !preview!!.isAdded }
        cell!!.useLayout.performClick()
        Launcher.waitFor { (mine.single()["status"] as Number).toInt() == 1 }
        assertEquals(1, (mine.single()["status"] as Number).toInt())

        val profile = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", uid))
        val frame = profile.findViewById<AvatarFrameView>(R.id.avatar_frame)
        Launcher.waitFor { frame.isShown }
    }
}
