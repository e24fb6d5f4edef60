/*
 * Groups a family, its owner and the owner's medal display settings into one model. createDefault
 * returns a placeholder with no family, an owner made by UserInfo.create from a zero id, and no
 * medals.
 */
package family.model

import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.view.MedalDisplayConfig

/**
 * A null familyInfo is how the default placeholder marks that no family is loaded.
 */
data class FamilyOwner(
    val familyInfo: FamilyInfo?,
    val owner: UserInfo,
    val medalList: List<MedalDisplayConfig>
) {

    companion object {
        fun createDefault(): FamilyOwner {
            return FamilyOwner(
                null,
                UserInfo.create(0L, ""),
                emptyList()
            )
        }
    }
}
