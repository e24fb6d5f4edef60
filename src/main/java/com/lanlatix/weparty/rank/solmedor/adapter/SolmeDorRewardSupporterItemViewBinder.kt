/*
 * Fills one ranked supporter row from WealthSupporterData. The row shows rank, recharge amount,
 * coloured display name, avatar, an optional wealth-level signature and nameplate marks. A tap on
 * the avatar opens that user's profile. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder sets every view again on each bind, so a reused holder carries nothing over
 * from the previous supporter.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.util.click.setClickListener as onSingleClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.rank.solmedor.data.WealthSupporterData
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil.getString
import app.rank.binding.WealthSupporterItemBinding

class SolmeDorRewardSupporterItemViewBinder : MultiTypeItemBinder<WealthSupporterData, BindingViewHolder<WealthSupporterItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<WealthSupporterItemBinding> {
        return BindingViewHolder(WealthSupporterItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<WealthSupporterItemBinding>, item: WealthSupporterData) {
        val binding = holder.binding
        binding.rankView.text = item.rank.toString()
        // Only a positive score is shown as an amount: 250 is formatted through
        // common_recharge_dollar with the text "250", while 0 or a negative score shows the mask
        // "***".
        val rechargeValueText = if (item.rankScore > 0L) {
            getString(R.string.common_recharge_dollar, item.rankScore.toString())
        } else {
            "***"
        }
        binding.rechargeView.text = rechargeValueText
        binding.nameView.setDisplayNameWithColor(item.userInfo)
        binding.avatar.setImageUrl(item.userInfo.url)

        val userWealthLevelInfo = item.userInfo.userWealthLevelInfo
        // Both branches set the signature's visibility, so a reused row for a user without wealth
        // level info hides a signature left by an earlier user.
        if (userWealthLevelInfo != null) {
            binding.signatureView.setVisible()
            binding.signatureView.updateWealthLevel(
                item.userInfo.wealthLevel,
                userWealthLevelInfo.signatureUrl
            )
        } else {
            binding.signatureView.setGone()
        }

        binding.nameplateView.setWealthMarks(item.userInfo.markList, false)

        binding.avatar.onSingleClick {
            // With no current activity the tap is dropped, since the router needs one to start
            // from.
            val currentActivity = AppUtil.getCurrentActivity() ?: return@onSingleClick
            // The profile route gets the supporter's uid under the "extra_uid" extra.
            Router.build(currentActivity, "/userProfile")
                .putExtra("extra_uid", item.userInfo.uid)
                .start()
        }
    }
}
