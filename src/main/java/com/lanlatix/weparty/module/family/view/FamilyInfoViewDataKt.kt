package com.lanlatix.weparty.module.family.view

import com.lanlatix.weparty.family.data.FamilyInfo

/**
 * A family as the FamilyInfoView shows it: the fields the family holds, no last-season ranking
 * (0) and no frame.
 */
fun FamilyInfo.toViewData() = FamilyInfoViewData(
    familyId = id,
    uid = uid,
    coverUrl = coverUrl,
    name = name,
    memberNum = memberNum,
    memberNumLimit = memberNumLimit,
    tag = tag.orEmpty(),
    familyLevel = familyLevel,
    lastSeasonRanking = 0,
    extraConfig = null
)
