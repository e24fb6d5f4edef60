/*
 * Binds RoomMember items to a simple row in a multi-type list, showing avatar, name, gender icon,
 * level and SVIP badge. A member that is not full is first drawn with placeholder values, then its
 * details are fetched through the listener's getMemberInfo and drawn when the callback returns.
 * The same listener also receives row clicks for the member bound at click time.
 */
package com.lanlatix.weparty.room.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.RoomMember
import vip.VipLevelBadgeHelper
import databinding.MemberSimpleInfoBinding
import listener.MemberClickListener

class MemberSimpleInfoViewBinder(val l: MemberClickListener) : MultiTypeViewBinder<RoomMember, MemberSimpleInfoViewBinder.ViewHolder>() {

    override fun bindData(holder: ViewHolder, item: RoomMember) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MemberSimpleInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: MemberSimpleInfoBinding) : BindingViewHolder<MemberSimpleInfoBinding>(binding) {
        init {
            // Set once per holder; it reads member when clicked, so it reports the latest bound
            // item and does nothing before the first bind.
            binding.root.setOnClickListener {
                member?.let { l.onMemberClick(it) }
            }
        }

        private var member: RoomMember? = null

        fun update(member: RoomMember) {
            this.member = member
            if (member.isFull()) {
                render(member)
            } else {
                // Holders are reused, so the previous member's avatar, name and badges are cleared
                // before loading starts.
                render(null)
                // Captured now so the callback compares against this bind's uid rather than
                // whatever member holds later.
                val uid = member.uid
                l.getMemberInfo(uid) {
                    // The holder may have been rebound while the info was loading
                    if (uid == this.member?.uid) {
                        render(it)
                    }
                }
            }
        }

        private fun render(member: RoomMember?) {
            // The placeholder shows the female icon and level 0 in both the level view and the
            // SVIP badge.
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.tvName.text = ""
                binding.ivGender.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.vLevel.setLevel(0)
                VipLevelBadgeHelper.bindSVipLevel(0, binding.vSVipLevel)
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.tvName.text = member.name
                // Any sex value other than the female code gets the male icon.
                binding.ivGender.setImageResource(if (member.sex == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
                binding.vLevel.setLevel(member.level)
                VipLevelBadgeHelper.bindSVipLevel(member.sVipLevel, binding.vSVipLevel)
            }
        }
    }
}
