/*
 * Holds the family details for the family task view. createDefault wraps FamilyInfo's default in a
 * FamilyInfoDetail, which is imported under the alias FamilyDetailInfo.
 */
package family.model

import familydata.FamilyInfoDetail as FamilyDetailInfo
import com.lanlatix.weparty.family.data.FamilyInfo

/**
 * 家族任务
 * @param familyDetailInfo [FamilyDetailInfo] 家族信息
 */
data class FamilyTask(
    val familyDetailInfo: FamilyDetailInfo
) {
    companion object {
        fun createDefault(): FamilyTask {
            return FamilyTask(
                FamilyDetailInfo(FamilyInfo.createDefault())
            )
        }
    }
}
