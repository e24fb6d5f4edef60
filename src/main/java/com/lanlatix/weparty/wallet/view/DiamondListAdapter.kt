/*
 * Binds one gold-to-diamond exchange row. It shows the gold and diamond counts from the item's
 * config and reports a tap on the whole row to the DiamondListener given at construction. A
 * plus-prefixed bonus count is shown only when giftCoins is positive.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.wallet.DiamondItemBinding
import app.common.stub.DiamondExchangeListItem
import app.recharge.GoldDiamondConfigInfo
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

/**
 * 商品列表
 */
internal class DiamondListAdapter(private val diamondListener: DiamondListener) : MultiTypeItemBinder<DiamondExchangeListItem, BindingViewHolder<DiamondItemBinding>>() {

    /**
     * The host implements this to act on the config of the tapped row.
     */
    interface DiamondListener{
        fun onExchangeClick(config: GoldDiamondConfigInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DiamondItemBinding> {
        return BindingViewHolder(DiamondItemBinding.inflate(inflater, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<DiamondItemBinding>, item: DiamondExchangeListItem) {
        holder.binding.coinCountText.text = item.diamondConfigInfo.goldNum.toString()
        holder.binding.diamondCountText.text = item.diamondConfigInfo.diamondNum.toString()

        // The click listener is set again on every bind, so a recycled row reports its current
        // item and not the one it showed earlier.
        holder.binding.root.setOnClickListener {
            diamondListener.onExchangeClick(item.diamondConfigInfo)
        }
        // Both branches set visibility because holders are reused. With giftCoins 5 the text reads
        // "+5" and is shown; with 0 or less the view is hidden and its old text stays unused.
        if (item.diamondConfigInfo.giftCoins > 0){
            holder.binding.promotionAddCountText.text = "+${item.diamondConfigInfo.giftCoins}"
            holder.binding.promotionAddCountText.visibility = View.VISIBLE
        }else{
            holder.binding.promotionAddCountText.visibility = View.GONE
        }
    }

}
