package com.lanlatix.weparty.gift

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The single gift panel, opened through its route with a receiver's uid from outside a room
 * (a CP wall card), lists that user as the selected receiver, makes them the gift target and hosts
 * the send panel.
 */
@RunWith(RobolectricTestRunner::class)
class SingleGiftPanelTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun routeOpensThePanelForTheGivenReceiver() {
        val friend = Launcher.signIn("single-gift-friend")
        Launcher.signIn("single-gift-sender")
        val activity = Launcher.start() as FragmentActivity
        val panel = Router.instance.createInstanceByPath("/gift/single_gift_panel") as BaseDialogFragment
        panel.arguments = Bundle().apply {
            putLongArray("extra_uids", longArrayOf(friend))
            putInt("extra_from_scene", FromScene.SCENE_CP_WALL.scene)
        }
        panel.show(activity.supportFragmentManager)
        val gifts = GiftModule.observeGiftState(activity)!!

        Launcher.waitFor { gifts.favoriteUserIds.value == setOf(friend) }
        val members = panel.requireView().findViewById<RecyclerView>(R.id.mic_on_members)
        assertEquals(1, members.adapter!!.itemCount)
        val sendPanel = panel.childFragmentManager.fragments.first { it is SendGiftPanelFragment }
        // the send button a user taps has a place and a size
        val send = sendPanel.requireView().findViewById<android.view.View>(R.id.send_btn)
        Launcher.waitFor { send.width > 0 && send.height > 0 }
    }
}
