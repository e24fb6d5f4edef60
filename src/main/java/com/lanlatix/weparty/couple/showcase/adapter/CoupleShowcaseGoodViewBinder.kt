/*
 * Binds one gift tile in the horizontal gift row: the icon from the gift's image URL, its gold
 * coin value, and its count with an "x" prefix. The tile background is a rounded rectangle rebuilt
 * on every bind. Its fill is the translucent color resource that getCoupleLevelTranslucentColor
 * returns for the itemSpacing the binder was constructed with.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.couple.adapter.getCoupleLevelTranslucentColor
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodData
import couple.databinding.CpGiveGoodItemBinding

class CoupleShowcaseGoodViewBinder(private val itemSpacing: Int): MultiTypeItemBinder<CoupleShowcaseGiveGoodData, CoupleShowcaseGoodViewBinder.GoodViewHolder>() {
    override fun onBindViewHolder(holder: GoodViewHolder, item: CoupleShowcaseGiveGoodData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodViewHolder {
        return GoodViewHolder(CpGiveGoodItemBinding.inflate(inflater, parent, false))
    }

    inner class GoodViewHolder(vb: CpGiveGoodItemBinding) : BindingViewHolder<CpGiveGoodItemBinding>(vb) {
        fun bindItem(item: CoupleShowcaseGiveGoodData) {
            binding.goodIcon.setImageUrl(item.goodInfo.img)
            binding.goodValueText.text = item.goodInfo.goldCoins.toString()
            // A count of 3 shows as "x3"; the number is written as-is, so zero or negative counts
            // appear unchanged.
            binding.giftCountText.text = "x${item.goodInfo.num}"
            // A new drawable is built on each bind rather than cached, with an 8dp corner radius
            // converted to pixels for the current screen density.
            binding.root.background = DrawableBuilder().rectangle()
                .solidColor(
                    ResourceUtil.getColorByRes(getCoupleLevelTranslucentColor(itemSpacing))
                ).cornerRadius(DensityUtil.dp2px(8f)).build()
        }
    }
}
