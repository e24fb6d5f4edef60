/*
 * Board response mapped by Gson: TalriLixInfo entries, a nullable myRank and boardDateList, and
 * FuelContribution entries.
 */
package app.allalix.model

import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key myFuleContributions fills myFuelContributions; only seqId is kept private.
 */
data class TalriLixBoardRsp(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("list")
    val list: List<TalriLixInfo>,
    @GsonNullable
    @SerializedName("boardDateList")
    val boardDateList: List<String>?,
    @GsonNullable
    @SerializedName("myRank")
    val myRank: TalriLixInfo?,
    @SerializedName("myFuleContributions")
    val myFuelContributions: List<FuelContribution>,
)
