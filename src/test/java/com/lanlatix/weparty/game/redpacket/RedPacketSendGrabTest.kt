/*
 * Drives RedPacketViewModel alone, with no room screen, and each step builds on the one before.
 * The send takes 60 of 100 coins, and the queue pulled afterwards holds that packet. A grab of one
 * of its three shares pays 20 back, and a second grab by the same user is refused. A 500-coin
 * packet then fails at once against the 60 left.
 */
package com.lanlatix.weparty.game.redpacket

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.module.game.data.RedPacketHasGrabbed
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * A red packet sent in a room (RedPacketViewModel -> redPacketManager -> redpacket/send) is
 * paid from the sender's coins, the room's queue lists it, a grab pays one share once, and a
 * packet the coins do not cover is refused before any request.
 */
@RunWith(RobolectricTestRunner::class)
class RedPacketSendGrabTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun sendListAndGrabOnce() {
        val me = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, me, 0L, 100L)
        Launcher.await { WalletModule.queryBalance(Currency.Coin) }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val redPackets = ViewModelProvider(owner)[RedPacketViewModel::class.java]
        // The user's own id serves as the room id; no room is created.
        val roomId = me

        val sent = redPackets.sendRedPacket(roomId, 60, 3)
        Launcher.waitFor { sent.value != null }
        val packetId = (sent.value as Result2.Success).data
        // 100 - 60 = 40: the whole packet is charged when it is sent, not share by share.
        assertEquals(Result2.Success(40L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        // dismissGrabDialog(roomId) pulls the room's queue, as the room's red packet entry does.
        redPackets.dismissGrabDialog(roomId)
        Launcher.waitFor { redPackets.getRedPacketState().value != null }
        val queue = (redPackets.getRedPacketState().value as Result2.Success).data
        assertEquals(listOf(packetId), queue.map { it.redPacketId })
        assertEquals(60L, queue.single().coinValue)

        val grab = redPackets.grabRedPacket(packetId, roomId)
        Launcher.waitFor { grab.value != null }
        // The test expects 20, which is 60 split evenly over 3, read as a string. The balance goes
        // 40 + 20 = 60.
        assertEquals("20", (grab.value as Result2.Success).data.grabCoin)
        assertEquals(Result2.Success(60L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        val again = redPackets.grabRedPacket(packetId, roomId)
        Launcher.waitFor { again.value != null }
        // The same user grabbing the same packet again gets RedPacketHasGrabbed.
        assertTrue((again.value as Result2.Failure).error is RedPacketHasGrabbed)

        val tooMuch = redPackets.sendRedPacket(roomId, 500, 2)
        // There is no wait here: the failure is already set when sendRedPacket returns, since 500
        // exceeds the 60 coins left.
        assertTrue((tooMuch.value as Result2.Failure).error is CurrencyNotSufficientError)
    }
}
