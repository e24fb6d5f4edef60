/*
 * Carries the parameters of a family ranking request, serialized by Gson.
 */
package app.room.cpstar

import com.google.gson.annotations.SerializedName

/**
 * familyId and topNum default to null and may be left out, while needTopMemberInfo defaults to
 * false rather than null.
 */
data class FamilyRankReq(
    @SerializedName("boardDate")
    val boardDate: String,
    @SerializedName("seasonId")
    val seasonId: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("familyId")
    val familyId: Long? = null,
    @SerializedName("topNum")
    val topNum: Int? = null,
    @SerializedName("needTopMemberInfo")
    val needTopMemberInfo: Boolean? = false
)
