/*
 * Binds one gift reward into a row of the level birthday bag list and opens a reward preview when
 * the row is tapped. onBindViewHolder fills the image, name, expiry and count from a GiftItemData
 * and sends clicks to onGiftPreviewClick. That method copies the item's level, id length type,
 * resource type, image and dynamic source into LevelRewardPreviewFactory and shows the built
 * dialog on the hosting activity's fragment manager.
 */
package com.lanlatix.weparty.level.adapter

import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.binding.LevelBirthdayBagGiftItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.rewardpreview.LevelRewardPreviewFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

class GiftRewardAdapter : MultiTypeItemBinder<GiftItemData, BindingViewHolder<LevelBirthdayBagGiftItemBinding>>() {

    private fun onGiftPreviewClick(item: GiftItemData, it: View) {
        // The preview needs a fragment manager, so if the view is not hosted in a base activity
        // the tap does nothing.
        val activity = it.findBaseActivity() ?: return
        val dialog = LevelRewardPreviewFactory()
            .setLevel(item.giftRewardLevel)
            .setGoodIdLength(item.goodIdLengthType)
            .setRewardType(item.giftResourceType)
            .setRewardImg(item.giftImg)
            .setDynamicResourceUrl(item.giftDynamicSource)
            .build()

        // When build() yields null, no preview is shown.
        dialog?.startPreview(activity.supportFragmentManager)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelBirthdayBagGiftItemBinding>, item: GiftItemData) {
        holder.binding.root.setOnClickListener {
            onGiftPreviewClick(item, it)
        }
        holder.binding.ivGift.setImageURI(item.giftImg)
        holder.binding.tvGiftName.text = item.giftName
        // Expiry days appear only when positive; zero or a negative value hides the label with
        // setGone, so it takes no space.
        if (item.giftExpiredDay > 0) {
            holder.binding.tvGiftCount.setVisible()
            holder.binding.tvGiftCount.text = ResourceUtil.getString(R.string.commonui_days, item.giftExpiredDay.toString())
        } else {
            holder.binding.tvGiftCount.setGone()
        }
        // Coin rewards and gifts with no name show a quantity in place of the name set above. With
        // giftNum 100 and giftCount 3 the label shows 300 in the count format; with giftCount 0 it
        // shows just 100.
        if (item.giftName.isEmpty() || item.giftResourceType == ProductTypeConstant.Coin.type) {
            if (item.giftCount > 0) {
                holder.binding.tvGiftName.text = ResourceUtil.getString(
                    R.string.commonui_count,
                    (item.giftNum * item.giftCount).toString()
                )
            } else {
                holder.binding.tvGiftName.text = ResourceUtil.getString(
                    R.string.commonui_count,
                    item.giftNum.toString()
                )
            }
        } else {
            holder.binding.tvGiftName.text = item.giftName
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelBirthdayBagGiftItemBinding> {
        return BindingViewHolder(LevelBirthdayBagGiftItemBinding.inflate(inflater, parent, false))
    }
}
