/*
 * Keeps share-related values in the private SharedPreferences file pref_share, and each property
 * reads and writes through a key delegate from TypeDelegationPrefs. The second constructor lambda
 * supplies the current uid as a string. Reading a property before anything is stored returns the
 * default given to its key.
 */
package com.lanlatix.weparty.share.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.share.data.getDynamicLinkDomain
import app.prefs.TypeDelegationPrefs

// 分享本地缓存仓库
object ShareLocalService: TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_share", Context.MODE_PRIVATE) },
    { "${ProfileModule.getCurrentUid()}" }
) {

    private val beInvitedCodeDelegate = PrefKey(
        "key_be_invited_code",
        ""
    )
    private val hasReportedUserRebateDelegate = PrefKey(
        "key_has_reported_user_rebate",
        false
    )
    private val isInvalidDelegate = PrefKey(
        "key_is_invalid",
        false
    )

    // Defaults to getDynamicLinkDomain(), so until a prefix is written this returns the same
    // domain that ShareDataKt exposes.
    private val dynamicLinkPrefixDelegate = PrefKey(
        "key_dynamic_link_prefix",
        getDynamicLinkDomain()
    )

    // The four share-link keys are declared with UserPrefKey rather than PrefKey, and all of them
    // start as empty strings.
    private val inviteRewardShareLinkFBDelegate = UserPrefKey(
        "key_invite_reward_share_link_fb",
        ""
    )

    private val inviteRewardShareLinkDelegate = UserPrefKey(
        "key_invite_reward_share_link",
        ""
    )

    private val bigSupportShareLinkFBDelegate = UserPrefKey(
        "key_big_support_share_link_fb",
        ""
    )

    private val bigSupportShareLinkDelegate = UserPrefKey(
        "key_big_support_share_link",
        ""
    )

    /**
     * 值是：invitation码
     */
    var beInvitedCode by beInvitedCodeDelegate
    var hasReportedUserRebate by hasReportedUserRebateDelegate
    var isInvalid by isInvalidDelegate
    var dynamicLinkPrefix by dynamicLinkPrefixDelegate

    // 存储邀请有礼相关的分享的数据
    var inviteRewardShareLinkFB by inviteRewardShareLinkFBDelegate
    var inviteRewardShareLink by inviteRewardShareLinkDelegate

    // 存储助力活动的分享的数据
    var bigSupportShareLinkFB by bigSupportShareLinkFBDelegate
    var bigSupportShareLink by bigSupportShareLinkDelegate
}
