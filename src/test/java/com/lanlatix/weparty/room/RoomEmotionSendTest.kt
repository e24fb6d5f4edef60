package com.lanlatix.weparty.room

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.storage.file.getDirPath
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.emotion.RoomEmotionPackageFragment
import com.lanlatix.weparty.room.emotion.effect.SlotMachineResultView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.storage.AppCacheResource
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A visitor on a seat opens the bottom bar's emotion panel, which shows the server's emotion
 * packages, and taps the slot machine: the room gets it as the visitor's, sent from the seat, and
 * the seat plays it, then shows the server's draw, digit by digit, as does the room chat's result line.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoomEmotionSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun seatedVisitorSendsASlotMachine() {
        // each user may keep five custom emotions (the SVIP config of level 0)
        server.standin.LevelHandlers.putSvipConfig(Launcher.server, 0, mapOf("level" to 0, "customChatEmojiNum" to 5))
        Launcher.signIn("emotion-room-owner")
        val roomId = createRoom("Emotions")
        val visitor = Launcher.signIn("emotion-room-visitor")
        val server = Launcher.server.state.rooms[roomId]!!
        // The visitor sits on seat 1 (as taking a seat leaves it on the server).
        server.seats.first { it["index"] == 1 }["micUid"] = visitor
        // The slot machine's package (id 4, version 1) as its download unpacks it (the stand-in
        // serves no art): its animation now, its digit images (result1.png for 0 ...) below.
        val dir = File(getDirPath(AppCacheResource.Emotion.getCacheSubDir("4_1")))
        ZipOutputStream(File(dir, "emotion.svga").outputStream()).use {
            it.putNextEntry(ZipEntry("movie.spec"))
            it.write("""{"movie":{"viewBox":{"width":10,"height":10},"fps":20,"frames":2}}""".toByteArray())
        }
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
            (list?.childCount ?: 0) > 3 && list!!.getChildAt(3).isShown
        }
        list!!.getChildAt(3).performClick()

        @Suppress("UNCHECKED_CAST")
        val sent = { server.info["_emotions"] as List<Map<String, Any>>? ?: emptyList() }
        Launcher.waitFor { sent().isNotEmpty() }
        assertEquals(
            listOf(visitor, 4L, SendEmotionScene.MIC.scene.toLong()),
            sent().single().let { listOf(it["fromUid"], it["emotionId"], it["useScene"]) }
        )
        // Only the drawn digits' images are there: the result shows only if it asks for those.
        val drawn = (sent().single()["randomValue"] as Number).toInt()
        listOf(drawn / 100, drawn / 10 % 10, drawn % 10).forEach { digit ->
            File(dir, "result${digit + 1}.png").outputStream().use {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        fun find(view: View): SlotMachineResultView? = view as? SlotMachineResultView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find(room.window.decorView)?.binding?.soltNumberCl?.isShown == true
        }
        // The sender's result line in the room chat shows the digits too.
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            room.window.decorView.findViewById<View>(R.id.cl_slot_machine_result)?.isShown == true
        }
        // the visitor adds the slot machine to the own emotions (the chat line's Add), which the custom package (kind 2) then holds
        val emotions = com.lanlatix.weparty.module.emotion.EmotionModule.getEmotionViewModel(room)
        val slots = emotions.getEmotionPackages().value!!.flatMap { it.emotionList }.first { it.id == 4 }
        com.lanlatix.weparty.module.level.LevelModule.refreshLevel() // the SVIP configs, as the home's start pulls them
        Launcher.waitFor { com.lanlatix.weparty.module.level.LevelModule.getLevelInfo(0) != null }
        emotions.updateEmotionState(slots, com.lanlatix.weparty.module.emotion.data.EmotionOp.ADD.op)
        Launcher.waitFor { emotions.getEmotionPackages().value.orEmpty().firstOrNull { it.kind == 2 }?.emotionList?.map { it.id } == listOf(4) }
    }
}
