/*
 * Carries the fields seqId, roomid and source, which Gson writes under those names, for exchanging
 * a room's coin bonus.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * seqId defaults to the current epoch milliseconds at construction, so two objects built in the
 * same millisecond share it.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ExchangeAladdinCoinBonusReq(
    @SerializedName(value = "seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName(value = "roomid")
    val roomId: Long,
    @SerializedName(value = "source")
    val source: Int = 0
) : Parcelable
