package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @param seqId Long
 * @param packetInfo TreasurePackageInfo?
 * @param grabRecord List<PackageGrabRecord>?
 */
data class GetPacketGrabRecordRes(
    @SerializedName("seqId")
    var seqId: Long,

    @GsonNullable
    @SerializedName("redPacketInfo")
    var packetInfo: TreasurePackageInfo?,

    @GsonNullable
    @SerializedName("grabRecord")
    var grabRecord: List<PackageGrabRecord>?,
)
