/*
 * Fills the path-to-class table for operation screens. The init block puts twenty-eight entries
 * into one HashMap, and routes exposes that map under the read-only Map type. Values mix
 * activities, fragments and dialogs, so the key alone decides which kind comes back. Keys are
 * compared whole and case-sensitively, and segment styles vary between camelCase and snake_case,
 * so each key has to be copied exactly.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.operation.banner.BannerDialog
import com.lanlatix.weparty.operation.dialog.ActivityFullScreenDialog
import com.lanlatix.weparty.operation.dialog.LuckyCoinsRewardDialog
import com.lanlatix.weparty.operation.brironix.BriroNixDialog
import com.lanlatix.weparty.operation.invite.BigSupportInviteRewardDialog
import com.lanlatix.weparty.operation.invite.BigSupportInviteRuleDialog
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog
import com.lanlatix.weparty.operation.invite.InviteRewardActivity
import com.lanlatix.weparty.operation.luckygameranksettlement.LuckyGameRankSettlementDialog
import com.lanlatix.weparty.operation.drarito.dialog.DrariToDialog
import com.lanlatix.weparty.operation.newusergift.NewUserGiftDialog
import com.lanlatix.weparty.operation.rateapp.RateAppDialog
import com.lanlatix.weparty.operation.rechargepackage.RechargeDailyFragment
import com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.weparty.operation.rechargepackage.dialog.FramePreviewDialog
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargeRewardsDialog
import com.lanlatix.weparty.operation.teltevio.dialog.EmailBindGuideDialog
import com.lanlatix.weparty.operation.teltevio.dialog.PlayerBackRewardDialog
import com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog
import com.lanlatix.weparty.operation.teltevio.fragment.SignInEntryFragment
import com.lanlatix.weparty.operation.allalix.AllaLixActivity
import com.lanlatix.weparty.operation.allalix.AllaLixDialog
import com.lanlatix.weparty.operation.allalix.dialog.RoomContributionDialogFragment
import com.lanlatix.weparty.operation.allalix.dialog.UserContributionDialogFragment
import com.lanlatix.weparty.operation.allalix.fragment.RoomRankingFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixRankRewardFragment
import com.lanlatix.weparty.operation.allalix.fragment.UserRankingFragment
import com.lanlatix.weparty.operation.supersupporter.BecomeSuperSupporterDialog

class RouterInit_module_operation : IRouterInit {
    /**
     * Set only in the init block below and never reassigned, since it is a val.
     */
    override val routes: Map<String, Class<*>>

    init {
        // Entry order has no effect. The HashMap does not keep insertion order, and a duplicated
        // key would keep only its last class.
        routes = HashMap<String, Class<*>>().apply {
            // "/operation/allaLix" and the longer keys that extend it are separate entries. No
            // part of a path is looked up on its own.
            put("/operation/allaLix", AllaLixActivity::class.java)
            // "newUserGift" is camelCase while the next key uses snake_case; a key written in the
            // wrong style finds no entry.
            put("/operation/newUserGift", NewUserGiftDialog::class.java)
            put("/operation/activity_full_screen", ActivityFullScreenDialog::class.java)
            put("/operation/inviteReward", InviteRewardActivity::class.java)
            put("/operation/player_back_reward", PlayerBackRewardDialog::class.java)
            // This key and the roomContribution key below add a "/dialog/" segment under allaLix.
            // Each is a full key of its own.
            put(
                "/operation/allaLix/dialog/userContribution",
                UserContributionDialogFragment::class.java
            )
            put("/operation/sign_in_reward_dialog", SignRewardDialog::class.java)
            // roomRanking and userRanking below both map to fragments, unlike the bare
            // "/operation/allaLix" key, which maps to an activity.
            put("/operation/allaLix/roomRanking", RoomRankingFragment::class.java)
            put("/operation/lucky_coins_reward", LuckyCoinsRewardDialog::class.java)
            // The three "/operation/bigSupportInvite/..." keys (rule, record, reward) each map to
            // a different dialog. No entry exists for "/operation/bigSupportInvite" alone.
            put("/operation/bigSupportInvite/rule", BigSupportInviteRuleDialog::class.java)
            put("/operation/sign_in_reward_entry", SignInEntryFragment::class.java)
            // The key text "gift_wish" and the class BriroNixDialog do not share a name, so the
            // key cannot be inferred from the class.
            put("/operation/gift_wish", BriroNixDialog::class.java)
            // "recharge_rewards" maps to a dialog, while "recharge_daily" and "recharge_package"
            // further down map to fragments.
            put("/operation/recharge_rewards", RechargeRewardsDialog::class.java)
            put("/operation/rateApp", RateAppDialog::class.java)
            put("/operation/bigSupportInvite/record", BigSupportRewardRecordDialog::class.java)
            put("/operation/allaLix/userRanking", UserRankingFragment::class.java)
            put(
                "/operation/become_super_supporter_dialog",
                BecomeSuperSupporterDialog::class.java
            )
            put(
                "/operation/allaLix/dialog/roomContribution",
                RoomContributionDialogFragment::class.java
            )
            put("/operation/bannerDialog", BannerDialog::class.java)
            // The key says "flowEntry" while the class is AllaLixDialog. Callers pass the key
            // string, not the class name.
            put("/operation/allaLix/flowEntry", AllaLixDialog::class.java)
            // As with gift_wish, the key "new_comer_package" and the class DrariToDialog share no
            // name, so look the key up here.
            put("/operation/new_comer_package", DrariToDialog::class.java)
            put("/operation/recharge_daily", RechargeDailyFragment::class.java)
            put("/operation/email/bind_dialog", EmailBindGuideDialog::class.java)
            put("/operation/frame_preview_dialog", FramePreviewDialog::class.java)
            put("/operation/bigSupportInvite/reward", BigSupportInviteRewardDialog::class.java)
            put(
                "/operation/lucky_game_rank_settlement_dialog",
                LuckyGameRankSettlementDialog::class.java
            )
            put("/operation/recharge_package", RechargePackageFragment::class.java)
            // The capital "T" in "TopRanking" differs from the lower-case start of the other
            // allaLix segments, so a lower-case lookup will not find this entry.
            put("/operation/allaLix/TopRanking", AllaLixRankRewardFragment::class.java)
        }
    }
}
