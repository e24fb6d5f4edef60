/*
 * Fills the error or empty item in the recharge list by choosing an icon and subtitle for the
 * item's emptyType. Each item gets its own holder, inflated without being attached to the parent.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.wallet.RechargeErrorEmptyBinding
import app.common.stub.RechargeListErrorEmptyItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType

class RechargeEmptyErrorBinder : MultiTypeItemBinder<RechargeListErrorEmptyItem, BindingViewHolder<RechargeErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<RechargeErrorEmptyBinding> {
        val binding = RechargeErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RechargeErrorEmptyBinding>, item: RechargeListErrorEmptyItem) {
        // GoogleNoInstall and RechargeListEmpty share one icon but have different subtitles, and
        // NetError uses the common module's resources. Any other type makes no call on the view.
        when (item.emptyType) {
            RechargeListErrorEmptyType.GoogleNoInstall -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic, subTitle = R.string.wallet_no_install_google)
            }

            RechargeListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(com.lanlatix.weparty.R.drawable.common_net_error_ic, subTitle = com.lanlatix.weparty.R.string.common_net_error)
            }

            RechargeListErrorEmptyType.RechargeListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic, subTitle = R.string.wallet_no_product)
            }

            else -> {}
        }
    }
}
