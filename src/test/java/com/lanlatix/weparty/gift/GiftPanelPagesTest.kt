package com.lanlatix.weparty.gift

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recharge.callback.RechargePackageListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.operation.OperationModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import server.standin.GiftHandlers

/**
 * The gift panel (as the send panel hosts it) opens on its normal page, whose rows show the
 * gifts of the server's gift list, after the first-recharge package's cell.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelPagesTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun normalPageListsTheServersGifts() {
        Launcher.signIn()
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 1, "version" to 1L,
            "giftAddTime" to System.currentTimeMillis()))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 22L, "name" to "Yacht", "price" to 500, "version" to 1L, "roomLevel" to 3))
        // the operator's first-recharge package for the gift panel (entrance GIFT_PANEL_FIRST), which the home's start-up subscribes to
        ConfigHandlers.putGlobalConfig(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE.value, listOf("""{"type":1,"entrance":3,"icon":{"en":""}}"""))
        Launcher.start()
        val activity = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        val panel = GiftPanelFragment().apply {
            arguments = Bundle().apply { putInt("extra_from_scene", FromScene.IN_ROOM.scene) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        Launcher.idle()

        fun normalPage() = panel.childFragmentManager.fragments
            .filterIsInstance<GiftPageFragment>().firstOrNull { it.pageType == GiftPageType.NORMAL && it.view != null }
        Launcher.waitFor { (normalPage()?.requireView()?.findViewById<RecyclerView>(R.id.gift_list)?.adapter?.itemCount ?: 0) >= 3 }
        val list = normalPage()!!.requireView().findViewById<RecyclerView>(R.id.gift_list)
        val adapter = list.adapter!!
        val cells = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView
        }
        val texts = cells.flatMap { texts(it) }
        assertEquals(listOf("Rose", "Yacht"), texts.filter { it == "Rose" || it == "Yacht" }.sorted())
        // the new gift's mark, the locked gift's lock (room level 3 outside a room) and the backpack button show their pictures
        fun cell(name: String) = cells.single { name in texts(it) }
        fun shows(view: ImageView) = view.visibility == View.VISIBLE && view.drawable != null
        assertTrue(shows(cell("Rose").findViewById(R.id.is_new_gift)))
        assertTrue(shows(cell("Yacht").findViewById(R.id.iv_lock)))
        assertTrue(shows(panel.requireView().findViewById(R.id.backpack_iv)))
        // the first-recharge cell (item_recharge) lays its picture out above its words
        val recharge = cell(activity.getString(com.lanlatix.weparty.R.string.common_top_up_benefits))
        recharge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        recharge.layout(0, 0, recharge.measuredWidth, recharge.measuredHeight)
        val icon = recharge.findViewById<View>(R.id.icon)
        assertTrue(icon.width > 0 && icon.height > 0 && recharge.findViewById<View>(R.id.name).top >= icon.bottom)
        // the package gone (no config names it any more), only its cell leaves the page
        (OperationModule.getActivityViewModel(activity) as RechargePackageListener).onRechargePackagesLoaded(HashMap())
        Launcher.waitFor { adapter.itemCount == 2 }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
