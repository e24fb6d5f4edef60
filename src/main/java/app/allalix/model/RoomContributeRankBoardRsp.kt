/*
 * Room contribution rank board response as Gson maps it: a UserRankInfo list, a myRank entry and
 * FuelContribution entries.
 */
package app.allalix.model

import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The property myFuelContributions reads the JSON key myFuleContributions; boardDateList and tips
 * are nullable, while myRank is non-null, unlike in TalriLixBoardRsp.
 */
data class RoomContributeRankBoardRsp(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("list")
    val list: List<UserRankInfo>,
    @GsonNullable
    @SerializedName("boardDateList")
    private val boardDateList: List<String>?,
    @SerializedName("myRank")
    val myRank: UserRankInfo,
    @SerializedName("myFuleContributions")
    val myFuelContributions: List<FuelContribution>,
    @GsonNullable
    @SerializedName("tips")
    val tips: String?,
)
