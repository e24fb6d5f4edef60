/*
 * Shows a single top-up benefits entry in the gift list and opens the recharge package dialog when
 * it is tapped. bind stores the item's RechargePackageConfig and loads its icon for the current
 * language tag. The click handler is wired once per holder: it finds the host activity from the
 * view and shows a dialog fragment created from a router path.
 */
package com.lanlatix.weparty.gift.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activity.findBaseActivity
import app.gift.binding.RechargeItemBinding
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gift.data.RechargeGiftItemData
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig

class RechargePackageItemViewBinder : MultiTypeItemBinder<RechargeGiftItemData, RechargePackageItemViewBinder.RechargePackageViewHolder>() {

    class RechargePackageViewHolder(binding: RechargeItemBinding) : BindingViewHolder<RechargeItemBinding>(binding) {

        var rechargeConfig: RechargePackageConfig? = null

        init {
            // The listener is set once in init rather than on each bind, because the click does
            // not read the bound item.
            binding.view.setOnClickListener { view ->
                showRechargeDialog(view)
            }
        }

        fun bind(giftItem: RechargeGiftItemData) {
            val rechargeItem = giftItem.rechargeConfig
            rechargeConfig = rechargeItem

            // If LocaleManagerHolder.getInstance() returns null, getIcon receives a null language
            // tag.
            binding.icon.setImageUrl(rechargeItem.getIcon(LocaleManagerHolder.getInstance()?.languageTag))

            binding.name.text = ResourceUtil.getString(R.string.common_top_up_benefits)
        }

        private companion object {
            fun showRechargeDialog(view: View) {
                // Returns without showing anything if the view is not hosted in a
                // FragmentActivity, because showing the dialog needs its supportFragmentManager; a
                // null result from the router is skipped the same way.
                val activity = view.findBaseActivity() as? FragmentActivity ?: return
                (Router.instance.createInstanceByPath("/operation/recharge_package") as BaseDialogFragment?)?.apply {
                    // Arguments are attached before show, so the fragment already has them when it
                    // is created.
                    arguments = Bundle().apply {
                        putInt("extra_source", 4)
                    }
                    show(activity.supportFragmentManager)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RechargePackageViewHolder {
        return RechargePackageViewHolder(RechargeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RechargePackageViewHolder, item: RechargeGiftItemData) {
        holder.bind(item)
    }

}
