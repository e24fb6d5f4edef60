package com.lanlatix.weparty.room.sdk.data

import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The seat numbers the server sends and the mic modes/layouts a room switches between. */
class MicIndexTest {
    @Test
    fun seatIndexesMapToTheirSeats() {
        assertEquals(MicIndex.OWNER, MicIndex.fromIndex(127))
        assertEquals(MicIndex.MIC_8, MicIndex.fromIndex(8))
        // 9 is the super mic, so the numbered seats above it sit one index higher than their names.
        assertEquals(MicIndex.SUPER_MIC, MicIndex.fromIndex(9))
        assertEquals(MicIndex.MIC_9, MicIndex.fromIndex(10))
        assertEquals(MicIndex.MIC_20, MicIndex.fromIndex(21))
        assertEquals(MicIndex.ASSIGN_BY_REMOTE, MicIndex.fromIndex(0))
        assertEquals(MicIndex.MIC_OFF, MicIndex.fromIndex(22))
        assertTrue(MicIndex.isValidIndex(127))
        assertFalse(MicIndex.isValidIndex(0))
        assertFalse(MicIndex.isValidIndex(-1))
    }

    @Test
    fun modesAndLayoutsAreLookedUpApart() {
        assertEquals(RoomMicMode.ROOM_MIC_WEDDING_ROOM, RoomMicMode.findModeById(11))
        assertEquals(RoomMicMode.ROOM_MIC_12_LAYOUT, RoomMicMode.findLayoutById(3))
        assertNull(RoomMicMode.findModeById(3))
        assertNull(RoomMicMode.findLayoutById(11))
        assertEquals(RoomMicMode.ROOM_MIC_HEART_LAYOUT, RoomMicMode.findById(18))
    }

    @Test
    fun modeSwitchRequestCarriesOnlyItsModesInfo() {
        val video = RoomMicModeInfo.buildRoomMicModeReq(5L, RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId, null)
        assertNotNull(video.videoInfo)
        assertNull(video.videoInfo?.videoData)
        val lucky = RoomMicModeInfo.buildRoomMicModeReq(5L, RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId, 3)
        assertEquals(3, lucky.luckyGameInfo?.luckyGameType)
        // Without a game type the lucky game mode is sent like any other mode.
        assertEquals(RoomMicModeInfo(5L, 20), RoomMicModeInfo.buildRoomMicModeReq(5L, 20, null))
        assertEquals(RoomMicModeInfo(5L, 11), RoomMicModeInfo.buildRoomMicModeReq(5L, 11, 3))
    }
}
