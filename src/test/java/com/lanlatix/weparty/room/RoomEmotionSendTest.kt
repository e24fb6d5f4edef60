package com.lanlatix.weparty.room

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.emotion.RoomEmotionPackageFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * R12: a visitor on a seat opens the bottom bar's emotion panel, which shows the server's emotion
 * packages, and taps the first emotion: the room gets it as the visitor's, sent from the seat.
 */
@RunWith(RobolectricTestRunner::class)
class RoomEmotionSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun seatedVisitorSendsAnEmotion() {
        Launcher.signIn("emotion-room-owner")
        val roomId = createRoom("Emotions")
        val visitor = Launcher.signIn("emotion-room-visitor")
        val server = Launcher.server.state.rooms[roomId]!!
        // The visitor sits on seat 1 (as taking a seat leaves it on the server).
        server.seats.first { it["index"] == 1 }["micUid"] = visitor
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_EMOJI) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_EMOJI)!!.performClick()
        var list: RecyclerView? = null
        Launcher.waitFor {
            list = room.supportFragmentManager.findDeep(RoomEmotionPackageFragment::class.java)?.view?.findViewById(R.id.rv_emotions)
            (list?.childCount ?: 0) > 0 && list!!.getChildAt(0).isShown
        }
        list!!.getChildAt(0).performClick()

        @Suppress("UNCHECKED_CAST")
        val sent = { server.info["_emotions"] as List<Map<String, Any>>? ?: emptyList() }
        Launcher.waitFor { sent().isNotEmpty() }
        assertEquals(
            listOf(visitor, 1L, SendEmotionScene.MIC.scene.toLong()),
            sent().single().let { listOf(it["fromUid"], it["emotionId"], it["useScene"]) }
        )
    }
}
