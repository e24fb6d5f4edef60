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
import com.lanlatix.weparty.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * In a room, the roulette panel (/game/roulette, as the play centre opens it) takes a bet: the
 * first bet is confirmed in a dialog, paid from the coins, and the bettor joins the room's game;
 * the rules button shows the rules.
 */
@RunWith(RobolectricTestRunner::class)
class RouletteBetTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun firstBetJoinsTheGame() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 5000L)
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        val roomId = createRoom("Roulette room")
        val room = enterRoom(roomId)

        val panel = Router.instance.createInstanceByPath("/game/roulette") as RouletteDialog
        panel.arguments = Bundle().apply { putLong("extra_room_id", roomId) }
        panel.show(room.supportFragmentManager)
        Launcher.waitFor { panel.view != null }
        // the panel's title has its picture
        org.junit.Assert.assertNotNull(panel.requireView().findViewById<android.widget.ImageView>(R.id.iv_roulette_title).drawable)
        // the wheel's light and its centre indicator show the game's pictures (no layout named them)
        for (id in listOf(R.id.iv_roulette_light1, R.id.iv_roulette_indicator, R.id.tv_default_roulette_indicator)) {
            org.junit.Assert.assertNotNull(panel.requireView().findViewById<android.widget.ImageView>(id).drawable)
        }
        // and the panel its background
        org.junit.Assert.assertNotNull(panel.requireView().findViewById<View>(R.id.cl_roulette_panel).background)
        // the bet row's title and the players line read words, with the players' mark beside them
        assertTrue(texts(panel.requireView()).contains("Choose your bet"))
        org.junit.Assert.assertNotNull(panel.requireView().findViewById<TextView>(com.lanlatix.weparty.game.R.id.tv_joined_people).compoundDrawablesRelative[0])
        val bet = panel.requireView().findViewById<TextView>(R.id.btn_bet_1).text.toString()
        panel.requireView().findViewById<TextView>(R.id.btn_bet_1).performClick()

        var confirm: CommonDialog? = null
        Launcher.waitFor {
            confirm = panel.childFragmentManager.findDeep(CommonDialog::class.java)
            confirm?.view != null
        }
        assertTrue(texts(confirm!!.requireView()).contains("Bet $bet coins to join the roulette?"))
        Launcher.tapText(confirm!!.requireView(), room.getString(R.string.commonui_confirm))

        val joined = room.getString(com.lanlatix.weparty.game.R.string.game_roulette_joined_people, 1, 1)
        Launcher.waitFor { texts(panel.requireView()).contains(joined) }
        assertEquals("Players: 1/1", joined)
        assertEquals(Result2.Success(3000L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        // the rules button opens the rules (/game/roulette_rule) over the panel
        panel.requireView().findViewById<View>(R.id.btn_rules).performClick()
        var rules: RouletteRuleDialog? = null
        Launcher.waitFor {
            rules = panel.childFragmentManager.findDeep(RouletteRuleDialog::class.java)
            rules?.view != null
        }
        assertTrue(texts(rules!!.requireView()).contains(room.getString(com.lanlatix.weparty.game.R.string.game_roulette_rule)))
        // the rules sit on their panel
        org.junit.Assert.assertNotNull(rules!!.requireView().findViewById<View>(com.lanlatix.weparty.game.R.id.tv_rule).background)
        // the collapse button shows its picture and closes the panel
        val collapse = panel.requireView().findViewById<android.widget.ImageView>(R.id.btn_collapse)
        assertTrue(collapse.isShown && collapse.width > 0 && collapse.drawable != null)
        collapse.performClick()
        Launcher.waitFor { !panel.isAdded }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
