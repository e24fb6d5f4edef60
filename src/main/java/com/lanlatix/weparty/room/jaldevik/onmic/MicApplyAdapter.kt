/*
 * Shows pending mic requests as numbered rows with approve and reject buttons. Each row gets its
 * data and click handlers when bound, and all three handlers pass the row's uid to the shared
 * OnMicActionListener. Once a request is approved, the row swaps its two buttons for a static
 * approved label.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.OpOnMicApplicationUserBinding
import app.room.notify.OpApplyOnMicUser
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import level.medal.SvipUtils

class MicApplyAdapter(private val listener: OnMicActionListener) :
    MultiTypeItemBinder<OpApplyOnMicUser, MicApplyAdapter.ViewHolder>() {

    /**
     * Handlers are set again on every bind so each lambda captures the item now in this recycled
     * holder and never a uid from an earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OpApplyOnMicUser) {
        holder.bindItem(item)
        holder.binding.applyBtn.setOnClickListener {
            listener.onOpApply(item.userInfo.uid, true)
        }
        holder.binding.rejectBtn.setOnClickListener {
            listener.onOpApply(item.userInfo.uid, false)
        }
        holder.binding.avatarIv.setOnClickListener {
            listener.onAvatarClick(item.userInfo.uid)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(OpOnMicApplicationUserBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: OpOnMicApplicationUserBinding) :
        BindingViewHolder<OpOnMicApplicationUserBinding>(binding) {

        /**
         * Built once per holder rather than per bind, because the grey rounded background is the
         * same for every row.
         */
        init {
            binding.approvedTv.background = DrawableBuilder()
                .rectangle()
                .solidColor(ResourceUtil.getColorByRes(R.color.color_FFF4F4F4))
                .cornerRadius(DensityUtil.dp(15f))
                .build()
        }

        fun bindItem(item: OpApplyOnMicUser) {
            // The rank is one-based and comes from the holder's position when it is bound, so
            // position 0 shows "1" and position 4 shows "5".
            binding.rankTv.text = (absoluteAdapterPosition + 1).toString()
            binding.avatarIv.setImageUrl(item.userInfo.url)
            binding.nameTv.setDisplayName(item.userInfo.uid, item.userInfo.name)
            binding.userLevelView.setLevel(item.userInfo.level)
            val svipLevel = item.userInfo.sVipLevel
            SvipUtils.showSvipLabel(svipLevel, binding.vSVipLevel)
            // Any gender value other than the female one, including unknown values, gets the male
            // icon.
            binding.genderIv.setImageResource(if (item.userInfo.gender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)

            // Both branches set all three views, so a recycled holder never keeps buttons or a
            // label from its previous item.
            if (item.approved) {
                binding.applyBtn.setGone()
                binding.rejectBtn.setGone()
                binding.approvedTv.setVisible()
            } else {
                binding.applyBtn.setVisible()
                binding.rejectBtn.setVisible()
                binding.approvedTv.setGone()
            }
        }
    }
}
