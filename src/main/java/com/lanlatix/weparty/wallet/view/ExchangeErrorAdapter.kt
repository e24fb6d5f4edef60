/*
 * Renders the placeholder row of an exchange list. It picks an icon and a subtitle for the item's
 * error or empty type and passes them to CommonEmptyErrorView.showEmptyError. The holder only
 * wraps the inflated binding, and no state is kept between binds.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.wallet.DiamondErrorEmptyBinding
import app.common.stub.ExchangeListErrorEmptyItem
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType

/**
 * 兑换列表展示的Error 和 Empty
 */
class ExchangeErrorAdapter : MultiTypeItemBinder<ExchangeListErrorEmptyItem, BindingViewHolder<DiamondErrorEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DiamondErrorEmptyBinding> {
        return BindingViewHolder(DiamondErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DiamondErrorEmptyBinding>, item: ExchangeListErrorEmptyItem) {
        // DisableExchange and ExchangeListEmpty share the same icon and diamond tip. Game-coin
        // emptiness uses its own tip, and a network error switches to the common assets.
        when(item.emptyType){
            ExchangeListErrorEmptyType.DisableExchange,
            ExchangeListErrorEmptyType.ExchangeListEmpty
            -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic,
                    subTitle = R.string.wallet_diamond_tip)
            }

            ExchangeListErrorEmptyType.GameCoinsExchangeListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic,
                    subTitle = R.string.wallet_game_coins_tip)
            }

            // Network errors use the common module's icon and string. That is why R is fully
            // qualified here, since the imported R belongs to the wallet module.
            ExchangeListErrorEmptyType.NetError ->{
                holder.binding.emptyErrorView.showEmptyError(com.lanlatix.weparty.R.drawable.common_net_error_ic,
                    subTitle = com.lanlatix.weparty.R.string.common_net_error)
            }
        }
    }

}
