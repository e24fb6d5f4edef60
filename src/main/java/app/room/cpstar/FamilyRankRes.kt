/*
 * Holds a family ranking response deserialized by Gson.
 */
package app.room.cpstar

import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * rankList is read from the rankInfoList key; myFamilyRank is nullable, so callers must handle its
 * absence.
 */
data class FamilyRankRes(
    @SerializedName("rankInfoList")
    var rankList: List<FamilyRankInfo>,
    @GsonNullable
    @SerializedName("familyRankInfo")
    var myFamilyRank: FamilyRankInfo?
)
