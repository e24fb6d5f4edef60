/*
 * Request body for a weekly family board query. Gson writes the board date, an optional family id
 * and three flags.
 */
package app.room.cpstar

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * With only a date given, familyId is null, needMyFamilyInfo and needTopMemberInfo are true, and
 * needTopMemberNum is false.
 */
data class FamilyWeeklyReq(
    @SerializedName("boardDate")
    val boardDate: String, // 日期
    @GsonNullable
    @SerializedName("familyId")
    val familyId: Long? = null, // 家族ID，可空
    @SerializedName("needMyFamilyInfo")
    val needMyFamilyInfo: Boolean = true, // 是否需要我的家族信息
    @SerializedName("needTopMemberNum")
    val needTopMemberNum: Boolean = false, // 是否需要排名最高成员数
    @SerializedName("needTopMemberInfo")
    val needTopMemberInfo: Boolean = true // 是否需要排名最高成员信息
) {
    override fun toString(): String {
        return "FamilyWeeklyReq(boardDate=$boardDate, familyId=$familyId, needMyFamilyInfo=$needMyFamilyInfo, needTopMemberNum=$needTopMemberNum, needTopMemberInfo=$needTopMemberInfo)"
    }
}
