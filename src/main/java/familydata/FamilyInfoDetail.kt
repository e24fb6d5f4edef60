package familydata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.family.data.FamilyInfo

/**
 * The family home page's reply (family/getFamilyInfoDetail).
 */
data class FamilyInfoDetail(
    @SerializedName("familyInfo")
    val familyInfo: FamilyInfo? = null
)
