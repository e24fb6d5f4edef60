package com.lanlatix.weparty.room.luckynumber

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers

/** R: the room's lucky number dialog (/game/luck_number) offers the lucky number emotions the server has. */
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
    fun dialogOffersTheLuckyNumberEmotions() {
        Launcher.signIn()
        ConfigHandlers.putLuckyNumberEmotion(Launcher.server, mapOf("resourceId" to 51, "name" to "Dice", "iconUrl" to "", "packageUrl" to "",
            "type" to 1, "version" to 1, "sort" to 1, "status" to 0, "kind" to 1, "resultDuration" to 0, "duration" to 0))
        val room = enterRoom(createRoom("Lucky room"))
        Router.createRequest(room, "/game/luck_number").start()
        Launcher.waitFor { room.supportFragmentManager.findDeep(LuckNumberBottomDialog::class.java)?.view?.let { texts(it).contains("Dice") } == true }
    }
}
