/*
 * Gson model for a rank board response: the ranked user list, the caller's own rank and fuel
 * contributions, a sequence id, and the optional board dates. Only boardDateList is nullable, and
 * the JSON key myFuleContributions maps to myFuelContributions.
 */
package app.allalix.model

import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserRankBoardRsp(
        @SerializedName("seqId")
        val seqId: Long,
        @SerializedName("list")
        val list: List<UserRankInfo>,
        // 后端可能没返回该字段
        @GsonNullable
        @SerializedName("boardDateList")
        val boardDateList: List<String>?,
        @SerializedName("myRank")
        val myRank: UserRankInfo,
        @SerializedName("myFuleContributions")
        val myFuelContributions: List<FuelContribution>,
)
