package com.lanlatix.weparty.module.family.view

// 公会top3头像
data class FamilyTop3AvatarData(
    val familyId: Long,
    val avatarList: List<String>
)
