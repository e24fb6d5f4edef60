package com.lanlatix.weparty.gift.manager

import app.common.data.Result2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.data.GiftInfo
import gift.api.GiftApi
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/** R13: the gift panel's gifts come from the server, a sent gift lands on the receiver's gift wall, an unknown gift is refused. */
@RunWith(RobolectricTestRunner::class)
class GiftManagerTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsLoadAndASentGiftReachesTheGiftWall() {
        val me = Launcher.signIn()
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 11L, "name" to "Rose", "price" to 1, "version" to 1L))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 12L, "name" to "Car", "price" to 100, "version" to 1L))
        val gifts = Launcher.await { getGiftManager().getGiftsByIds(setOf(11L, 12L)) } as Result2.Success
        assertEquals(setOf("Rose", "Car"), gifts.data.map { it.name }.toSet())

        val rose = gifts.data.first { it.id == 11L }
        assertTrue(Launcher.await { getGiftManager().sendGift(setOf(me), rose, 3, 0, null, null) } is Result2.Success)
        val wall = Launcher.await { App.instance.networkService.create(GiftApi::class.java).pullGiftWall(me) } as Result2.Success
        assertEquals(3, wall.data.data?.userGiftWall?.single { it.giftId == 11L }?.count)

        assertTrue(Launcher.await { getGiftManager().sendGift(setOf(me), GiftInfo(id = 99L), 1, 0, null, null) } is Result2.Failure)
    }
}
