/*
 * Fills one top-three honor palace entry into a RankItemBinding. onCreate calls bindViews once,
 * and bindViews reads the nullable RankListItemData to set each view. A null item hides the root
 * view, but the other views are still given their null fallbacks, such as the "***" amount and the
 * empty-remark tip.
 */
package com.lanlatix.weparty.rank.solmedor.comp

import androidx.lifecycle.LifecycleOwner
import binding.RankItemBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.constants.HonorPalaceTopType
import app.util.resource.ResourceUtil
import activity.setVisibleIf

class HonorPalaceTopComponent(
    lifecycleOwner: LifecycleOwner,
    private val binding: RankItemBinding,
    private val topType: HonorPalaceTopType,
    private val data: RankListItemData?
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    private fun bindViews() {
        val userInfo = data?.userInfo

        val uid = data?.userInfo?.uid

        // 绑定显示状态
        binding.root.setVisibleIf(data != null)

        // 绑定背景
        binding.ivBg.setImageResource(topType.bgResId)

        binding.vAvatar.setImageUrl(userInfo?.url)

        // ivFlag
        binding.ivFlag.setImageUrl(if (!userInfo?.flag.isNullOrEmpty()) userInfo?.flag else data?.countryFlag)

        // tvName
        binding.tvName.setNameWithColor(userInfo)

        // 绑定财富等级
        binding.ivSign.setSignatureUrl(userInfo?.userWealthLevelInfo?.signatureUrl)

        binding.ivNameplate.setWealthMarks(userInfo?.markList)

        // 绑定充值金额
        binding.tvAmount.text = data?.rankScore?.takeIf { it >= 0 && userInfo?.wealthChargeView == true }?.let {
            // The score is shown only when it is zero or more and wealthChargeView is true. For
            // example, a score of 120 with the flag true is formatted into common_recharge_dollar.
            // A score of -1, a false or null flag, or null data all fall back to "***".
            ResourceUtil.getString(com.lanlatix.weparty.R.string.common_recharge_dollar, it.toString())
        } ?: "***"

        // 绑定留言内容
        binding.tvRemark.text = userInfo?.userWealthLevelInfo?.signature ?:  ResourceUtil.getString(R.string.wealth_honor_remark_null_tips)
    }
}
