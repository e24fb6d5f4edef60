package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Answer to a treasure packet grab (gift/grabBoxGift): the packet as it now stands and its grab
 * records, the grabber's own among them; the result dialog shows it without asking again.
 */
data class GrabGiftTreasureRes(
    @SerializedName("seqId")
    val seqId: Long,
    @GsonNullable
    @SerializedName("redPacketInfo")
    val packetInfo: TreasurePackageInfo?,
    @GsonNullable
    @SerializedName("grabRecord")
    val grabRecord: List<PackageGrabRecord>?,
)
