package com.lanlatix.weparty.gift

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.gift.binding.GrabPacketBinding
import app.gift.binding.GrabRewardDialogBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gift.treasure.view.GrabTreasureGiftResultDialog
import com.lanlatix.weparty.gift.treasure.view.TreasureGiftFragment
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.TreasureGiftHandlers

/**
 * A treasure gift's box dropped in a room shows on the room page (TreasureGiftComp's
 * /gift/treasure_gift); tapping it grabs a share, and the grab result dialog shows the coins won.
 */
@RunWith(RobolectricTestRunner::class)
class TreasureGiftGrabTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun grabbingATreasureBoxInARoom() {
        val sender = Launcher.signIn("treasure-sender")
        val other = Launcher.signIn("treasure-other")
        Launcher.signIn("treasure-owner")
        val roomId = createRoom("Treasure room")
        TreasureGiftHandlers.putBoxGift(Launcher.server, roomId, sender, 0, 1, 100L, 2)
        val room = enterRoom(roomId)

        var box: GrabPacketBinding? = null
        Launcher.waitFor {
            box = room.supportFragmentManager.findDeep(TreasureGiftFragment::class.java)?.view?.let { GrabPacketBinding.bind(it) }
            box?.treasureTitleTv?.text?.contains("treasure-sender") == true
        }
        // its title and reward read words ('Someones gift treasure treasure-sender', 'Some reward Coin')
        assertEquals(listOf("treasure-sender's treasure", "Coin reward"), listOf(box!!.treasureTitleTv.text.toString(), box!!.rewardName.text.toString()))
        // the box has its picture, shown with a size
        assertNotNull(box!!.bgIv.drawable)
        Launcher.waitFor { box!!.bgIv.let { it.isShown && it.width > 0 && it.height > 0 } }
        box!!.packetCl.performClick()
        var result: GrabTreasureGiftResultDialog? = null
        Launcher.waitFor {
            result = room.supportFragmentManager.findDeep(GrabTreasureGiftResultDialog::class.java)
            result?.dialog?.isShowing == true
        }
        val shown = GrabRewardDialogBinding.bind(result!!.requireView())
        Launcher.waitFor { shown.rewardValueTv.text.toString() == "x50" }
        assertEquals("x50", shown.rewardValueTv.text.toString())
        // and how much of the box is grabbed ('Treasure received 1 2 50 100')
        Launcher.waitFor { shown.receiveDetailTv.text.toString() == "1/2 grabbed, 50/100 coins" }

        // a box dropped next takes the panel; a later list not headed by the shown box shows the
        // list's first box still to grab (the grabbed one is skipped), not the one queued behind it
        val second = TreasureGiftHandlers.putBoxGift(Launcher.server, roomId, other, 0, 1, 300L, 3)
        Launcher.waitFor { box!!.treasureTitleTv.text.toString() == "treasure-other's treasure" }
        val queue = ViewModelProvider(room)[TreasureGiftViewModel::class.java].packageListLiveData
        TreasureGiftHandlers.putBoxGift(Launcher.server, roomId, sender, 0, 1, 100L, 2)
        Launcher.waitFor { queue.value?.size == 3 }
        TreasureGiftHandlers.putBoxGift(Launcher.server, roomId, sender, 0, 1, 100L, 2)
        Launcher.waitFor { queue.value?.size == 4 }
        Launcher.waitFor { box!!.packetCl.isShown && box!!.packetCl.alpha == 1f }
        assertEquals("treasure-other's treasure", box!!.treasureTitleTv.text.toString())
        // the result dialog of another box shows that box's records, not the last grab's
        val otherResult = Router.instance.createInstanceByPath("/gift/grab_treasure_gift_result") as GrabTreasureGiftResultDialog
        otherResult.arguments = Bundle().apply { putString("extra_packet_id", second) }
        otherResult.show(room.supportFragmentManager)
        Launcher.waitFor { otherResult.view?.let { GrabRewardDialogBinding.bind(it).receiveDetailTv.text.toString() } == "0/3 grabbed, 0/300 coins" }
    }
}
