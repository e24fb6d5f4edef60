package com.lanlatix.weparty.game.roulette

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RouletteHandlers
import server.standin.WalletHandlers

/**
 * A roulette game nobody joins is called off by the game server: the lone bettor's room says
 * the stake came back (the money-back dialog), the coins are back, and the open panel is empty
 * again.
 */
@RunWith(RobolectricTestRunner::class)
class RouletteRefundTest {
    /**
     * Runs after every test, passed or failed, and stops the Launcher.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun loneBetIsRefunded() {
        val me = Launcher.signIn("roulette-alone")
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        val roomId = createRoom("Quiet roulette")
        val room = enterRoom(roomId)
        val panel = Router.instance.createInstanceByPath("/game/roulette") as RouletteDialog
        panel.arguments = Bundle().apply { putLong("extra_room_id", roomId) }
        panel.show(room.supportFragmentManager)
        Launcher.waitFor { panel.view != null }
        panel.requireView().findViewById<TextView>(R.id.btn_bet_1).performClick()
        // Only the panel's direct child fragments are searched, and a confirm dialog counts only
        // once its view exists.
        Launcher.waitFor { panel.childFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        val confirm = panel.childFragmentManager.fragments.first { it is CommonDialog } as CommonDialog
        Launcher.tapText(confirm.requireView(), room.getString(R.string.commonui_confirm))
        // Fills both counts of the players line with the same n, so joined(1) is the line for one
        // player and joined(0) the line for none.
        val joined = { n: Int -> room.getString(com.lanlatix.weparty.game.R.string.game_roulette_joined_people, n, n) }
        val people = panel.requireView().findViewById<TextView>(com.lanlatix.weparty.game.R.id.tv_joined_people)
        Launcher.waitFor { people.text == joined(1) }

        // The test expects the draw over this one-bettor game to return 0 and not a player's id.
        assertEquals(0L, RouletteHandlers.draw(Launcher.server, roomId))
        // 2000 is the first bet's stake: the balance goes from 5000 to 3000 on betting and back to
        // 5000 after the refund.
        val back = room.getString(R.string.room_roulette_money_back, 2000L)
        Launcher.waitFor { dialogTexts(room.supportFragmentManager).contains(back) }
        Launcher.waitFor { people.text == joined(0) }
        assertEquals(Result2.Success(5000L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }

    /**
     * Recurses through each fragment and its child manager, and keeps text only from CommonDialog
     * fragments whose views exist.
     */
    private fun dialogTexts(fm: androidx.fragment.app.FragmentManager): List<String> = fm.fragments.flatMap { f ->
        (if (f is CommonDialog) f.view?.let { texts(it) }.orEmpty() else emptyList()) + dialogTexts(f.childFragmentManager)
    }

    /**
     * Collects the text of every TextView under the view, hidden ones included, in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
