/*
 * Holds one ranking board for a game type, read from JSON by Gson and Parcelable;
 * LuckyGameRankSettlementNotify carries a list of these.
 */
package com.lanlatix.weparty.module.operation.luckygameranksettlement.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * subConfigType is nullable and defaults to null when a board is built in Kotlin without it.
 */
@Parcelize
data class GameTypeRankBoard(
    @SerializedName("gameType")
    val gameType: Int,
    @SerializedName("subConfigType")
    @GsonNullable
    val subConfigType: String? = null,
    @SerializedName("userRankBoardInfo")
    val userRankBoardInfo: UserRankBoardInfo
) : Parcelable
