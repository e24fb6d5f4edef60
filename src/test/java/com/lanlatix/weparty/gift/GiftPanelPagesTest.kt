package com.lanlatix.weparty.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.data.GiftPageType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/**
 * R13: the gift panel (as the send panel hosts it) opens on its normal page, whose rows show the
 * gifts of the server's gift list.
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelPagesTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun normalPageListsTheServersGifts() {
        Launcher.signIn()
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 1, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 22L, "name" to "Yacht", "price" to 500, "version" to 1L))
        val activity = Launcher.start() as FragmentActivity
        val panel = GiftPanelFragment().apply {
            arguments = Bundle().apply { putInt("extra_from_scene", FromScene.IN_ROOM.scene) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        Launcher.idle()

        fun normalPage() = panel.childFragmentManager.fragments
            .filterIsInstance<GiftPageFragment>().firstOrNull { it.pageType == GiftPageType.NORMAL && it.view != null }
        Launcher.waitFor { (normalPage()?.requireView()?.findViewById<RecyclerView>(R.id.gift_list)?.adapter?.itemCount ?: 0) >= 2 }
        val list = normalPage()!!.requireView().findViewById<RecyclerView>(R.id.gift_list)
        val adapter = list.adapter!!
        val texts = (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView)
        }
        assertEquals(listOf("Rose", "Yacht"), texts.filter { it == "Rose" || it == "Yacht" }.sorted())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
