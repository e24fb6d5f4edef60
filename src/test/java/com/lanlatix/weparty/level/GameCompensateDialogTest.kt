package com.lanlatix.weparty.level

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's game compensation push shows the compensation dialog; its receive button,
 * laid out with a size, closes it.
 */
@RunWith(RobolectricTestRunner::class)
class GameCompensateDialogTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun compensationPushShowsTheDialogAndReceiveClosesIt() {
        val uid = Launcher.signIn("game-compensate-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { Launcher.server.push(uid, "GAME_AW_COMPENSATE_NOTIFY", mapOf("coinAmount" to 500)) }

        Launcher.waitFor { main.supportFragmentManager.fragments.any { it is GameAwCompensateDialog && it.view != null } }
        val dialog = main.supportFragmentManager.fragments.first { it is GameAwCompensateDialog }
        val receive = dialog.requireView().findViewById<TextView>(R.id.tv_receive)
        Launcher.waitFor { receive.width > 0 && receive.height > 0 }
        // the dialog names the coins given and its button reads a word
        assertEquals("You got 500 coins as compensation", dialog.requireView().findViewById<TextView>(R.id.tv_award).text.toString())
        assertEquals("Claim", receive.text.toString())
        receive.performClick()
        Launcher.waitFor { main.supportFragmentManager.fragments.none { it is GameAwCompensateDialog } }
    }
}
