/*
 * Binds UserInfo items to member rows showing avatar, name, gender icon, level and SVIP label, and
 * forwards row taps to a RoomMemberActionListener. Each holder keeps the member it last bound. Its
 * click handler is set once at creation, so it reports the current item even after the holder is
 * recycled.
 */
package roommember

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.MemberSimpleInfoBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener
import level.medal.SvipUtils

class RoomMemberAdapter(val listener: RoomMemberActionListener) : MultiTypeItemBinder<UserInfo, RoomMemberAdapter.RoomMemberViewHolder>() {

    override fun onBindViewHolder(holder: RoomMemberViewHolder, item: UserInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomMemberViewHolder {
        val binding = MemberSimpleInfoBinding.inflate(inflater, parent, false)
        return RoomMemberViewHolder(binding)
    }

    inner class RoomMemberViewHolder(binding: MemberSimpleInfoBinding) : BindingViewHolder<MemberSimpleInfoBinding>(binding) {

        /**
         * Stays null until bind runs, so a tap before binding does nothing.
         */
        var member: UserInfo? = null

        init {
            binding.root.setOnClickListener {
                member?.run {
                    listener.onMemberClick(this)
                }
            }
        }

        private fun bindInfo(userInfo: UserInfo?) {
            // Resets every view to a placeholder so a recycled row shows no earlier member's data;
            // the placeholder uses the female icon and level 0.
            if (userInfo == null) {
                binding.avatarView.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.userName.text = ""
                binding.sexView.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.levelView.setLevel(0)
                SvipUtils.showSvipLabel(0, binding.svipLevelView)
            } else {
                binding.avatarView.setImageUrl(userInfo.url)
                binding.userName.setDisplayName(userInfo.uid, userInfo.name)
                // Any gender value other than Gender.FEMALE's shows the male icon.
                val isFemale = userInfo.gender == Gender.FEMALE.gender
                binding.sexView.setImageResource(if (isFemale) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
                binding.levelView.setLevel(userInfo.level)
                SvipUtils.showSvipLabel(userInfo.sVipLevel, binding.svipLevelView)
            }
        }

        fun bind(member: UserInfo) {
            // Stored before drawing so that clicks match the displayed member.
            this.member = member
            bindInfo(member)
        }

    }

}
