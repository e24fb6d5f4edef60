package com.lanlatix.weparty.entereffect

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member entering the room (the server's AUDIENCE_ENTER_ROOM_NOTIFY) reaches the room's entry
 * effects: the entry-effect facade, prepared as entering a room prepares it, lists the entering
 * user with the room they entered.
 */
@RunWith(RobolectricTestRunner::class)
class EnterEffectNotifyTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aMembersEntryReachesTheRoomsEntryEffects() {
        val me = Launcher.signIn()
        Launcher.start() // the app in the foreground keeps its socket open
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        EnterEffectModule.prepare()
        val effects = EnterEffectModule.createEffectView(owner)!!

        val guest = me + 1000
        val notify = mapOf(
            "roomId" to me, "seqid" to 1L, "serverTs" to 0L,
            "enterUser" to mapOf(
                guest.toString() to mapOf(
                    "userNick" to "Guest", "userImgUrl" to "", "userCarDynamicResourceUrl" to "",
                    "newAnimType" to 0, "userLevel" to 3, "userVipLevel" to 0, "svipLevel" to 0
                )
            )
        )
        Launcher.waitFor { Launcher.server.push(me, "AUDIENCE_ENTER_ROOM_NOTIFY", notify) }
        Launcher.waitFor { effects.getEffectList().isNotEmpty() }
        val entry = effects.getEffectList().single()
        assertEquals(guest, entry.uid)
        assertEquals("Guest", entry.userNick)
        assertEquals(me, entry.roomId)
    }
}
