/*
 * Carries the seqId and addValue that Gson reads from JSON, and is Parcelable so Android can pass
 * it between components.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Both fields are non-null longs with no defaults.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ExchangeAladdinCoinBonusRes(
    @SerializedName(value = "seqId")
    val seqId: Long,
    @SerializedName(value = "addValue")
    val addValue: Long
) : Parcelable
