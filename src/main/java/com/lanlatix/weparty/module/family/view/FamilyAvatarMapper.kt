package com.lanlatix.weparty.module.family.view

import com.lanlatix.weparty.module.family.data.FamilyRankInfo

/**
 * The avatars a family's rank card shows: its first three members'.
 */
object FamilyAvatarMapper {
    fun toAvatarList(rankInfo: FamilyRankInfo): FamilyTop3AvatarData =
        FamilyTop3AvatarData(rankInfo.familyId, rankInfo.memberInfos.orEmpty().take(3).map { it.url.orEmpty() })
}
