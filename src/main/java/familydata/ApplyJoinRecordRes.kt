package familydata

import app.room.cpstar.FamilyJoinApply
import com.google.gson.annotations.SerializedName

/**
 * One page of applications to join my family (family/getApplyJoinFamilyRecords).
 */
data class ApplyJoinRecordRes(
    @SerializedName("list")
    val list: MutableList<FamilyJoinApply>? = null
)
