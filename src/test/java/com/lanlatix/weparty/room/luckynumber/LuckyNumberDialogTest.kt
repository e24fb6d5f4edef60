package com.lanlatix.weparty.room.luckynumber

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getDirPath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.storage.AppCacheResource
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.ConfigHandlers

/**
 * R: the room's lucky number dialog (/game/luck_number) offers the lucky number emotions the
 * server has; a tap sends one, and the room chat shows the sender's row with the server's draw,
 * whose plus sends it again.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyNumberDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dialogSendsALuckyNumber() {
        Launcher.signIn()
        // A 1-99 lucky number (id 83), a slot machine emotion (type 2) drawn from its range.
        ConfigHandlers.putLuckyNumberEmotion(Launcher.server, mapOf("resourceId" to 83, "name" to "Lucky 99", "iconUrl" to "", "packageUrl" to "",
            "type" to 2, "version" to 1, "sort" to 1, "status" to 0, "kind" to 1, "resultDuration" to 3000, "duration" to 0,
            "randomBegin" to 1, "randomEnd" to 99))
        // Its package as its download unpacks it (the stand-in serves no art); digit images below.
        val dir = File(getDirPath(AppCacheResource.Emotion.getCacheSubDir("83_1")))
        ZipOutputStream(File(dir, "emotion.svga").outputStream()).use {
            it.putNextEntry(ZipEntry("movie.spec"))
            it.write("""{"movie":{"viewBox":{"width":10,"height":10},"fps":20,"frames":2}}""".toByteArray())
        }
        val roomId = createRoom("Lucky room")
        val room = enterRoom(roomId)
        Router.createRequest(room, "/game/luck_number").start()
        var dialog: LuckNumberBottomDialog? = null
        Launcher.waitFor {
            dialog = room.supportFragmentManager.findDeep(LuckNumberBottomDialog::class.java)
            dialog?.view?.let { texts(it).contains("Lucky 99") } == true
        }
        // the emotion's tile shows its background with a size
        val tileBg = dialog!!.view!!.findViewById<ViewGroup>(R.id.rv_emotion).getChildAt(0).findViewById<android.widget.ImageView>(R.id.bg_iv)
        assertNotNull(tileBg.drawable)
        Launcher.waitFor { tileBg.isShown && tileBg.width > 0 && tileBg.height > 0 }
        // the dialog's close button shows its picture with a size
        val close = dialog!!.view!!.findViewById<android.widget.ImageView>(R.id.close_iv)
        Launcher.waitFor { close.drawable != null && close.isShown && close.width > 0 }
        // the dialog's panel has its background
        assertNotNull(dialog!!.view!!.findViewById<View>(R.id.v_bg).background)
        // Each tap's reply (its success toast) and the server's push land before the next tap: the later of
        // them rules the switch.
        val pushes = java.util.concurrent.atomic.AtomicInteger()
        val toasts = ShadowToast.shownToastCount()
        App.instance.networkService.subscribeNotify(object : TypedMessage<Map<String, Any>>() {
            override fun getMessageType() = "URI_ROOM_CONFIG_CHANGE_NOTIFY"
            override fun dispatch(data: Map<String, Any>) { pushes.incrementAndGet() }
        })
        // The owner's on/off switch shows off, and on once a tap turns the room's lucky number play on.
        val switch = dialog!!.view!!.findViewById<android.widget.ImageView>(R.id.iv_play_switch)
        Launcher.waitFor { switch.isShown && switch.width > 0 && !switch.isSelected }
        assertEquals(R.drawable.room_luck_number_switch_off_ic, shadowOf(switch.drawable.current).createdFromResId)
        dialog!!.view!!.findViewById<View>(R.id.cl_play_switch).performClick()
        Launcher.waitFor { ShadowToast.shownToastCount() == toasts + 1 && pushes.get() == 1 && switch.isSelected }
        assertEquals(R.drawable.room_luck_number_switch_on_ic, shadowOf(switch.drawable.current).createdFromResId)
        // Off again, so that a user off the mic may send.
        dialog!!.view!!.findViewById<View>(R.id.cl_play_switch).performClick()
        Launcher.waitFor { ShadowToast.shownToastCount() == toasts + 2 && pushes.get() == 2 && !switch.isSelected }
        dialog!!.view!!.findViewById<ViewGroup>(R.id.rv_emotion).getChildAt(0).performClick()

        @Suppress("UNCHECKED_CAST")
        val sent = { Launcher.server.state.rooms[roomId]!!.info["_emotions"] as List<Map<String, Any>>? ?: emptyList() }
        Launcher.waitFor { sent().isNotEmpty() }
        val drawn = (sent().single()["randomValue"] as Number).toInt()
        listOf(drawn / 100, drawn / 10 % 10, drawn % 10).forEach { File(dir, "result${it + 1}.png").writeBytes(byteArrayOf(0)) }
        // The chat row marks the lucky number and shows the drawn digits.
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            room.window.decorView.findViewById<View>(R.id.luck_number_ic)?.isShown == true &&
                room.window.decorView.findViewById<View>(R.id.lucky_number_cl)?.isShown == true
        }
        // The row's plus sends the same lucky number again.
        room.window.decorView.findViewById<View>(R.id.plus_iv).performClick()
        Launcher.waitFor { sent().size == 2 && sent()[1]["emotionId"] == 83L }
    }
}
