/*
 * Renders game-coin exchange options, each showing the game coins received, the gold cost and an
 * optional bonus. A tap on a row is forwarded to the OnExchangeClickListener given to the
 * constructor, along with that option's config.
 */
package com.lanlatix.weparty.wallet.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.wallet.GameCoinsItemBinding
import app.common.stub.ExchangeGameCoinsListItem
import app.recharge.GoldGameCoinsConfigInfo
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class GameCoinsExchangeAdapter(val gameCoinsListener: OnExchangeClickListener) :
    MultiTypeItemBinder<ExchangeGameCoinsListItem, BindingViewHolder<GameCoinsItemBinding>>() {

    interface OnExchangeClickListener {
        fun onExchangeClick(goldGameCoinsConfigInfo: GoldGameCoinsConfigInfo)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GameCoinsItemBinding> {
        val binding = GameCoinsItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<GameCoinsItemBinding>,
        item: ExchangeGameCoinsListItem
    ) {
        holder.binding.tvGameCoinsCount.text = "${item.gameCoinsConfigInfo.gameCoinNum}"
        holder.binding.tvCoinCount.text = "${item.gameCoinsConfigInfo.goldNum}"
        // The listener is replaced on every bind, so a reused row reports the item it currently
        // shows, not an earlier one.
        holder.binding.root.setOnClickListener {
            gameCoinsListener.onExchangeClick(item.gameCoinsConfigInfo)
        }

        // Bonus label: giftCoins 20 shows "+20"; zero or negative hides it with GONE, which also
        // clears a label left by a reused row.
        if (item.gameCoinsConfigInfo.giftCoins > 0) {
            holder.binding.tvPromotionAddCount.text = "+${item.gameCoinsConfigInfo.giftCoins}"
            holder.binding.tvPromotionAddCount.visibility = View.VISIBLE
        } else {
            holder.binding.tvPromotionAddCount.visibility = View.GONE
        }
    }
}
