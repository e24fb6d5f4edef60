/*
 * Wraps a single FamilyInfo; createDefault builds it around FamilyInfo's own default value.
 */
package family.model

import com.lanlatix.weparty.family.data.FamilyInfo

data class FamilyInfoBean(val familyInfo: FamilyInfo) {
    companion object {
        fun createDefault() = FamilyInfoBean(FamilyInfo.createDefault())
    }
}
