/*
 * Shows mic applicants as numbered rows with only their profile details and no approve or reject
 * controls. Tapping the avatar passes the uid to OnMicActionListener. onOpApply is never called
 * here.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.OnMicApplicationUserBinding
import app.room.notify.ApplyOnMicUser
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender

class MicListAdapter(private val listener: OnMicActionListener) :
    MultiTypeItemBinder<ApplyOnMicUser, MicListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ApplyOnMicUser) {
        holder.bindItem(item)
        holder.binding.avatar.setOnClickListener {
            listener.onAvatarClick(item.userInfo.uid)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(OnMicApplicationUserBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: OnMicApplicationUserBinding) :
        BindingViewHolder<OnMicApplicationUserBinding>(binding) {

        fun bindItem(item: ApplyOnMicUser) {
            // One-based rank from the bound position, so the first row reads "1".
            binding.rankText.text = (absoluteAdapterPosition + 1).toString()
            binding.avatar.setImageUrl(item.userInfo.url)
            binding.nameText.text = item.userInfo.name
            binding.idText.setUserInfo(item.userInfo)
            // Anything but the female value falls back to the male icon.
            binding.genderIcon.setImageResource(if (item.userInfo.gender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
        }
    }
}
