/*
 * Declares the callbacks that family screens raise when the user taps menu entries, join requests,
 * family info, members, rankings, tasks or banners. A caller holds one listener and calls the
 * matching method with the tapped item's id, level, text or record.
 */
package family.events

import app.family.data.FamilyMenuAction
import app.room.cpstar.FamilyContributionInfo
import app.room.cpstar.FamilyJoinApply
import com.lanlatix.weparty.family.data.FamilyMedal

/**
 * Each method has an empty default body, so an implementer overrides only the events it handles
 * and the rest do nothing; onFamilyRankingClick falls back to rank 0 when the caller passes no
 * argument.
 */
interface FamilyEventListener {
    /**
     * 点击家族操作条目
     */
    fun onOperateItemClick(item: FamilyMenuAction) {}

    /**
     * 点击邀请好友加入家族
     */
    fun onClickInviteFriendJoinFamily(uid: Long) {}

    /**
     * 点击同意家族成员申请
     */
    fun onAgreeFamilyJoinApplyClick(record: FamilyJoinApply) {}

    /**
     * 点击拒绝家族成员申请
     */
    fun onRejectFamilyJoinApplyClick(record: FamilyJoinApply) {}

    /**
     * 点击家族展示条中的家族号
     */
    fun onFamilyClick(uid: Long) {}

    /**
     * 点击家族展示条中的家族等级
     */
    fun onFamilyLevelClick(level: Int) {}

    /**
     * 点击家族展示条中的家族徽章
     */
    fun onFamilyMedalClick(item: FamilyMedal) {}

    /**
     * 点击家族公告
     */
    fun onFamilyAnnouncementClick(text: String) {}

    /**
     * 点击家族成员
     */
    fun onFamilyMemberClick(uid: Long) {}

    /**
     * 点击家族更多
     */
    fun onFamilyMemberListClick(uid: Long) {}

    /**
     * 点击家族排行榜条目
     */
    fun onFamilyRankingClick(rank: Int = 0) {}

    /**
     * 家族语音身份组更多
     */
    fun onMemberMoreClick(contributionInfo: FamilyContributionInfo) {}

    /**
     * 点击家族任务
     */
    fun onFamilyTaskClick() {}

    /**
     * 家族banner Top1 点击
     */
    fun onFamilyTopFamilyBannerClick() {}
}
