/*
 * Builds a list of intro items and publishes it through intros. loadIntros puts together five
 * fixed entries from string and drawable resources, then asks loadRechargeIntro for an optional
 * sixth. That entry comes from the recharge task config and the current user's profile, with one
 * of two builders chosen by comparing the user's level with openForLevel. A missing config, user
 * or table value only drops or simplifies the recharge entry; the five fixed entries are published
 * on every call.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import app.level.LevelTaskRechargeConfig
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch

class LevelIntroViewModel : BaseViewModel() {

    val intros = MutableLiveData<List<LevelIntroItemData>>()

    fun loadIntros() {
        // This runs in a coroutine because loadRechargeIntro suspends while it fetches the config.
        getOrCreateScope().launch {
            val list = mutableListOf<LevelIntroItemData>()
            list.add(
                LevelIntroItemData(
                    ResourceUtil.getString(R.string.level_cost_coin),
                    ResourceUtil.getString(R.string.level_exp_coin, 80),
                    R.drawable.level_upgrade_send_gift_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtil.getString(R.string.level_enter_room),
                    ResourceUtil.getString(R.string.level_exp_day, 20),
                    R.drawable.level_upgrade_enter_room_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtil.getString(R.string.level_purchase_vip),
                    null,
                    R.drawable.level_upgrade_open_vip_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtil.getString(R.string.level_share_room),
                    ResourceUtil.getString(R.string.level_exp_day, 20),
                    R.drawable.level_upgrade_share_room_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtil.getString(R.string.level_join_activitys),
                    ResourceUtil.getString(R.string.level_speed_up_upgrade),
                    R.drawable.level_upgrade_activity_ic
                )
            )
            // The recharge entry is appended last and only when non-null, so the list has five or
            // six entries.
            loadRechargeIntro()?.let { list.add(it) }
            intros.setLiveValue(list)
        }
    }

    private suspend fun loadRechargeIntro(): LevelIntroItemData? {
        // A null config removes the recharge entry entirely.
        val config = globalConfigService().suspendGetConfigOf(
            GlobalConfigType.GLOBAL_LEVEL_TASK_RECHARGE, LevelTaskRechargeConfig::class.java,
            true
        ) ?: return null
        // Without an openForLevel threshold or a current user there is nothing to compare, so the
        // entry is skipped.
        val openLevel = config.openForLevel ?: return null
        val userInfo = ProfileModule.getCurrentUserInfo() ?: return null
        val myLevel = userInfo.level
        val svip = userInfo.sVipLevel
        // Users at or below openForLevel use the low table and all others use the high table. For
        // example, with openForLevel 10, level 10 goes low and level 11 goes high. Both tables are
        // looked up by svip level, not by user level.
        return if (myLevel <= openLevel) {
            buildRechargeIntro(config, svip)
        } else {
            buildRemainingRechargeIntro(config, svip)
        }
    }

    private fun buildRechargeIntro(
        config: LevelTaskRechargeConfig,
        level: Int
    ): LevelIntroItemData? {
        // A missing key for this svip level drops the entry, whereas the high table falls back to
        // expUnit.
        val expStr = config.svipConfigLow[level.toString()] ?: return null
        return LevelIntroItemData(
            ResourceUtil.getString(R.string.level_update_task_coins_recharge),
            ResourceUtil.getString(
                R.string.level_update_task_coins_recharge_exp_desc,
                config.coinUnit,
                expStr
            ),
            R.drawable.level_upgrade_task_recharge_ic,
            svipLevel = level
        )
    }

    private fun buildRemainingRechargeIntro(
        config: LevelTaskRechargeConfig,
        level: Int
    ): LevelIntroItemData {
        val cfg = config.svipConfigHigh[level.toString()]
        // A missing or empty high-table value falls back to the base expUnit text, still carrying
        // the svip level.
        if (cfg.isNullOrEmpty()) {
            return LevelIntroItemData(
                ResourceUtil.getString(R.string.level_update_task_coins_recharge),
                ResourceUtil.getString(
                    R.string.level_update_task_coins_recharge_exp_desc,
                    config.coinUnit,
                    config.expUnit
                ),
                R.drawable.level_upgrade_task_recharge_ic,
                svipLevel = level
            )
        }
        val unit = config.expUnit.toFloatOrNull() ?: 0f
        val bottom = cfg.toFloatOrNull() ?: 0f
        // This is the extra experience over the base, and unparsable numbers count as 0. For
        // example, expUnit "10" with cfg "25.7" gives 15 after truncation, while cfg "8" gives -2,
        // which is clamped to 0.
        val remaining = (bottom - unit).toInt().coerceAtLeast(0)
        val commonDesc = ResourceUtil.getString(
            R.string.level_update_task_coins_recharge_exp_desc,
            config.coinUnit,
            cfg
        )
        // When there is no extra over the base, only the table value is shown and svipLevel stays
        // null.
        if (remaining <= 0) {
            return LevelIntroItemData(
                ResourceUtil.getString(R.string.level_update_task_coins_recharge),
                commonDesc,
                R.drawable.level_upgrade_task_recharge_ic
            )
        } else {
            // This label comes from the app-wide R, not from the level module's R.
            val commonSvipLevel = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_svip_compact, level)
            val extraDesc = ResourceUtil.getString(
                R.string.level_update_task_coins_recharge_extra_exp_desc,
                remaining,
                config.coinUnit
            )
            val title = ResourceUtil.getString(R.string.level_update_task_coins_recharge)
            // The extra is placed on a second line in parentheses, and extraDesc is also passed
            // positionally as coloredDesc.
            return LevelIntroItemData(
                title,
                "$commonDesc\n($commonSvipLevel $extraDesc)",
                R.drawable.level_upgrade_task_recharge_ic,
                level,
                extraDesc,
            )
        }
    }
}
