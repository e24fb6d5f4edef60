/*
 * Renders one row of a recharge ranking and opens that user's profile when the avatar is tapped.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes each RankListItemData to
 * ViewHolder.bind, which fills the rank, avatar, name, flag, recharge amount, nameplate and
 * wealth-level signature. bind also stores the item, so the click listener, attached once in init,
 * always acts on whichever item the holder currently shows.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rank.binding.SolmeDorRechargeRankBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.rank.data.RankListItemData

class SolmeDorRechargeRankItemViewBinder :
    MultiTypeItemBinder<RankListItemData, SolmeDorRechargeRankItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = SolmeDorRechargeRankBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankListItemData) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: SolmeDorRechargeRankBinding) :
        BindingViewHolder<SolmeDorRechargeRankBinding>(binding) {

        /**
         * Null until the first bind, and while it is null an avatar tap does nothing.
         */
        var item: RankListItemData? = null
            private set

        init {
            binding.avatar.onClick {
                item?.also {
                    // If there is no top activity, the tap is dropped instead of navigating.
                    val activity = AppUtil.topActivity() ?: return@also
                    Router.instance.createRequest(activity, "/userProfile")
                        .putLong("extra_uid", it.uid)
                        .navigate()
                }
            }
        }

        fun bind(item: RankListItemData) {
            this.item = item
            binding.rank.text = item.userRank.toString()
            val userInfo = item.userInfo
            // With no userInfo, every view is reset to a placeholder, because a recycled holder
            // would otherwise keep the previous row's avatar, name, flag and signature.
            if (userInfo == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.setName("")
                binding.countryFlag.setImageUrl("")
                binding.rechargeValue.text = "***"
                binding.nameplate.setWealthMarks(null)
                binding.signature.setGone()
                return
            } else {
                binding.rechargeValue.text =
                    if (userInfo.wealthChargeView && item.rankScore >= 0) {
                        ResourceUtil.getString(R.string.common_recharge_dollar, item.rankScore.toString())
                    } else {
                        "***"
                    }
            }
            binding.avatar.setImageUrl(userInfo.url)
            binding.name.setDisplayNameWithColor(userInfo)
            binding.countryFlag.setImageUrl(userInfo.flag)
            binding.nameplate.setWealthMarks(userInfo.markList)
            val wealthLevelInfo = userInfo.userWealthLevelInfo
            // The signature is set visible explicitly in the other branch, since a recycled holder
            // may have hidden it for an earlier row.
            if (wealthLevelInfo == null) {
                binding.signature.setGone()
            } else {
                binding.signature.setVisible()
                binding.signature.updateWealthLevel(userInfo.wealthLevel, wealthLevelInfo.signatureUrl)
            }
        }
    }
}
