/*
 * Binds one row of a gift list. The row shows the sender's avatar, name and level, a gender badge
 * with the age, the gift icon and the number sent. Tapping anywhere on the row routes to the
 * sender's profile with their uid. All values are written again on each bind, so a recycled row
 * carries nothing over from its previous item.
 */
package com.lanlatix.weparty.moment.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment.databinding.ItemMomentGiftBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.moment.data.MomentGiftInfo

class MomentGiftAdapter : MultiTypeItemBinder<MomentGiftInfo, BindingViewHolder<ItemMomentGiftBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMomentGiftBinding> {
        val binding = ItemMomentGiftBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The suppression covers the age text, which is set from a number's toString rather than from
     * a string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMomentGiftBinding>,
        item: MomentGiftInfo
    ) {
        // The listener is replaced on each bind and captures this item. A recycled row therefore
        // opens the sender it currently shows.
        holder.binding.root.setOnClickListener {
            val context = holder.itemView.context
            Router.createRequest(
                context, "/userProfile"
            ).putLong("extra_uid", item.sendUid).start()
        }
        holder.binding.avatarView.setImageUrl(item.sendIcon)
        holder.binding.nameText.setDisplayName(item.sendUid, item.sendName)
        //等级
        holder.binding.userLevelView.showLevel(item.sendLevel)

        //性别和年龄
        if (item.sendGender == Gender.FEMALE.gender) {
            holder.binding.ageSexText.setBackgroundResource(R.drawable.common_sex_female_bg)
            // The icon is set as the relative start drawable, so it sits before the age in both
            // left-to-right and right-to-left layouts.
            holder.binding.ageSexText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_female_ic, 0, 0, 0
            )
        } else {
            // Every gender value other than the female code gets the male background and icon,
            // including unrecognised values.
            holder.binding.ageSexText.setBackgroundResource(R.drawable.common_sex_male_bg)
            holder.binding.ageSexText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.common_male_ic, 0, 0, 0
            )
        }

        // A birthday of zero or less is treated as unknown and clears the text. Without that, a
        // reused row would keep the previous sender's age.
        if(item.sendBirthday > 0) {
            holder.binding.ageSexText.text = ViewUtils.getAge(item.sendBirthday).toString()
        }else{
            holder.binding.ageSexText.text = ""
        }

        holder.binding.giftImageView.setImageUrl(item.giftIcon)
        // The count is formatted through the common_count string resource with num as its
        // argument.
        holder.binding.giftSendNumText.text = ResourceUtil.getString(R.string.common_count,item.num)
    }
}
