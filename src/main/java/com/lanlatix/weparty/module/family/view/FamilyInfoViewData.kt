package com.lanlatix.weparty.module.family.view

import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame

/**
 * 抽出公会泛型，只展示公会基本信息，接口没有/加空方便做缓存
 */
data class FamilyInfoViewData(
    val familyId: Long,
    val uid: Long,
    val coverUrl: String,
    val name: String,
    val memberNum: Int,
    val memberNumLimit: Int,
    val tag: String,
    val familyLevel: Int,
    val lastSeasonRanking: Int,
    val extraConfig: AvatarFrame?
) {

    /**
     * Only fields held here are filled. The rest get 0, "" or empty lists, and join mode is always
     * free join whatever the family's real mode. Member counts, uid, last season ranking and the
     * frame are dropped.
     */
    fun toFamilyInfo() = FamilyInfo(
        id = this.familyId,
        0L,
        name = this.name,
        coverUrl = this.coverUrl,
        "",
        joinMode = FamilyJoinMode.FREE_JOIN.mode, //默认自由加入
        0,
        0,
        0,
        0,
        medals = emptyList(),
        friends = emptyList(),
        familyLevel = this.familyLevel,
        tag = this.tag
    )

    /**
     * Carries every field except extraConfig, which this type does not take.
     */
    fun toUserFamilyInfo() = UserFamilyInfo(
        familyId = this.familyId,
        uid = this.uid,
        name = this.name,
        coverUrl = this.coverUrl,
        memberNum = this.memberNum,
        memberLimit = this.memberNumLimit,
        tag = this.tag,
        lastSeasonRanking = this.lastSeasonRanking,
        familyLevel = this.familyLevel
    )
}
