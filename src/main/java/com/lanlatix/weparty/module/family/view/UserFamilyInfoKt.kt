package com.lanlatix.weparty.module.family.view

import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo

/**
 * A user's family as the FamilyInfo the family views bind: the fields a user's family holds are
 * carried, the others get 0, "" or empty lists, and the join mode is free join (as in
 * FamilyInfoViewData.toFamilyInfo).
 */
fun UserFamilyInfo.toFamilyInfo() = FamilyInfo(
    id = familyId,
    uid = uid,
    name = name,
    coverUrl = coverUrl,
    announcement = "",
    joinMode = FamilyJoinMode.FREE_JOIN.mode,
    levelLimit = 0,
    memberNum = memberNum,
    memberNumLimit = memberLimit,
    joined = 0,
    medals = emptyList(),
    friends = emptyList(),
    familyLevel = familyLevel,
    tag = tag
)
