/*
 * Declares the treasure-packet operations that callers use, and inherits listener registration for
 * TreasurePacketListener from IFrame.
 */
package com.lanlatix.weparty.gift.treasure

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import gift.ui.TreasurePacketListener
import app.common.data.Result2

interface TreasureGiftService : ActivityLifecycleListener<TreasurePacketListener> {
    suspend fun getTreasurePackages(roomId: Long): Result2<List<TreasurePackageInfo>>
    /**
     * TreasureGiftManager passes the second argument as the room id in its request, and does the
     * same in fetchTreasureDetail.
     */
    suspend fun grabGiftTreasure(packetId: String, seqId: Long): Result2<GrabGiftTreasureRes>
    suspend fun fetchTreasureDetail(packetId: String, seqId: Long): Result2<GetPacketGrabRecordRes>
    fun getLastGrabResult(): GrabGiftTreasureRes?
    fun getSelectedTreasureIds(): Set<String>
    suspend fun getTreasureUrl(key: String): Result2<String>
}
