package com.lanlatix.weparty.game.roulette

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteWinnerDialog
import com.lanlatix.weparty.game.roulette.manager.getRouletteManager
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.RouletteHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * Two players bet on a room's roulette and the game server draws the winner: the open panel
 * spins the last loser out and shows the winner dialog (/game/roulette_winner) with the pool won,
 * the room's chat tells of the win, and the winner takes the pool.
 */
@RunWith(RobolectricTestRunner::class)
class RouletteWinnerTest {
    /**
     * Runs after every test, passed or failed, and stops the Launcher.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun drawnWinnerIsShownAndPaid() {
        val other = Launcher.signIn("roulette-rival")
        WalletHandlers.putBalance(Launcher.server, other, 0L, 5000L)
        val roomId = createRoom("Roulette night")
        // The rival bets here, before the player signs in, so the player's bet later makes the
        // game two players.
        Launcher.await { getRouletteManager().placeBet(1000, roomId) }
        val me = Launcher.signIn("roulette-player")
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        // The room is entered as the player, after the rival has created it and bet in it.
        val room = enterRoom(roomId)

        val panel = Router.instance.createInstanceByPath("/game/roulette") as RouletteDialog
        panel.arguments = Bundle().apply { putLong("extra_room_id", roomId) }
        panel.show(room.supportFragmentManager)
        Launcher.waitFor { panel.view != null }
        panel.requireView().findViewById<TextView>(R.id.btn_bet_1).performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = panel.childFragmentManager.findDeep(CommonDialog::class.java); confirm?.view != null }
        Launcher.tapText(confirm!!.requireView(), room.getString(R.string.commonui_confirm))
        val joined = room.getString(com.lanlatix.weparty.game.R.string.game_roulette_joined_people, 2, 2)
        // Both counts read 2 once the player's bet has joined the rival's bet.
        Launcher.waitFor { panel.requireView().findViewById<TextView>(com.lanlatix.weparty.game.R.id.tv_joined_people).text == joined }

        // The draw returns the winning user's id, which must be one of the two bettors.
        val winner = RouletteHandlers.draw(Launcher.server, roomId)
        check(winner == me || winner == other)
        // 3000 is the pool: the rival's 1000 plus the player's 2000.
        val said = room.getString(R.string.room_roulette_winner_result, nameOf(winner), 3000L)
        // the winner's line reads words, not the string's name
        assertEquals("${nameOf(winner)} won 3000 coins in the roulette", said)
        var shown: RouletteWinnerDialog? = null
        Launcher.waitFor {
            // Advancing the main looper by 250 ms on each poll lets delayed main-thread work run
            // before the next look for the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            shown = panel.childFragmentManager.findDeep(RouletteWinnerDialog::class.java)
            shown?.view != null
        }
        // The dialog's name line must hold the full winner line, name and pool together.
        assertEquals(said, shown!!.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        Launcher.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // The same line must also reach the room's screen text, again stepping the looper
            // between checks.
            Launcher.screenText(room).contains(said)
        }
        // 5000 less the 2000 bet, and the pool of 3000 when won
        assertEquals(Result2.Success(if (winner == me) 6000L else 3000L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }

    private fun nameOf(uid: Long): String = Launcher.server.state.user(uid).profile["name"].toString()
}
