/*
 * Binds equipped-medal entries, showing each medal with its two-digit 1-based position and opening
 * a detail screen on click. A MedalViewModel is looked up from the hosting ComponentActivity on
 * first bind and cached for the binder's life. Per-holder loading and checked LiveData from it are
 * observed while a row is attached and removed when it detaches.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import medal.databinding.LayoutEquippedMedalItemBinding
import medal.item.EquippedMedalItem
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import java.util.Locale

class MyEquippedMedalItemViewBinder : MultiTypeItemBinder<EquippedMedalItem, BindingViewHolder<LayoutEquippedMedalItemBinding>>() {
    /**
     * Stays null until a bind finds a ComponentActivity host; every use is null-safe and is
     * skipped while it is null.
     */
    private var medalViewModel: MedalViewModel? = null

    private fun bindViewModel(holder: BindingViewHolder<LayoutEquippedMedalItemBinding>) {
        if (medalViewModel != null) return
        val activity = holder.itemView.findBaseActivity()
        if (activity is ComponentActivity) {
            medalViewModel = ViewModelProvider(activity)[MedalViewModel::class.java]
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutEquippedMedalItemBinding>, item: EquippedMedalItem) {
        bindViewModel(holder)
        holder.binding.root.setOnClickListener {
            openMedalDetail(holder.itemView.findBaseActivity(), item.data)
        }
        holder.binding.vMedalView.setMedal2(item.data.level, item.data.userSubLevel, item.data.url, item.data.dynamicUrl)
        // The label is 1-based and zero-padded in a fixed US locale, e.g. layoutPosition 0 shows
        // 01 and 11 shows 12.
        holder.binding.tvPosition.text = String.format(Locale.US, "%02d", holder.layoutPosition + 1)
    }

    private fun openMedalDetail(context: Context?, data: MedalData) {
        if (context == null) return
        val medalList = arrayListOf<MedalData>()
        // The list carries the view model's medals of the same type; if the view model or its
        // result is null, an empty list is sent.
        medalViewModel?.getMedalDataByType(data.type)?.let {
            medalList.addAll(it)
        }
        Router.createRequest(context, "/medal_detail")
            .putExtra("extra_medal_data", data)
            .putExtraList("extra_medal_list", medalList)
            .navigate()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutEquippedMedalItemBinding> {
        val binding = LayoutEquippedMedalItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayoutEquippedMedalItemBinding>) {
        super.onViewAttachedToWindow(holder)
        val activity = holder.itemView.findBaseActivity()
        if (activity !is ComponentActivity) return
        // Observers are bound to the activity's lifecycle rather than the row's, so detach removes
        // these per-holder states.
        medalViewModel?.getHolderLoadingState(holder)?.observe(activity) {loading ->
            if (loading) {
                holder.binding.ivDrag.setVisible()
            } else {
                holder.binding.ivDrag.setGone()
            }
        }
        medalViewModel?.getHolderCheckedState(holder)?.observe(activity) {
            // A checked-state change only refreshes the position label from the current
            // layoutPosition, keeping it in step after the row moves without a rebind.
            holder.binding.tvPosition.text = String.format(Locale.US, "%02d", holder.layoutPosition + 1)
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<LayoutEquippedMedalItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        // These removals pair with the observe calls made on attach for the same holder.
        medalViewModel?.removeHolderLoadingState(holder)
        medalViewModel?.removeHolderCheckedState(holder)
    }

    companion object
}
