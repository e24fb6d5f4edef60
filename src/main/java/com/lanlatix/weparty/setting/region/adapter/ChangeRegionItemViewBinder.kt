/*
 * Renders one row of a region-change list in a multi-type list and handles that row's change
 * button. A row whose region matches the current user's shows a marker and an arrow, and its
 * button is hidden. Any other row wires its button to a chain of checks: the deadline is compared
 * with SystemClock.elapsedRealtime(), then the remaining-change quota is checked, then a
 * confirmation dialog may be shown, and finally the shared listener is called. Each bind reads the
 * item's fields again, and every row uses the same listener.
 */
package com.lanlatix.weparty.setting.region.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.intToInt as dpToPx
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.placeholder.ChangeRegionItemData
import app.setting.databinding.ItemSettingChangeRegionBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import viewmodel.ToastHelper

/**
 * The listener is nullable. When it is null, a click still runs the checks and shows any dialog,
 * but choosing a region does nothing.
 */
class ChangeRegionItemViewBinder(val listener: RegionSelectListener?) : MultiTypeItemBinder<ChangeRegionItemData, ChangeRegionItemViewBinder.ViewHolder>() {
    interface RegionSelectListener {
        fun onRegionSelected(region: String)
    }

    inner class ViewHolder(binding: ItemSettingChangeRegionBinding) :
        BindingViewHolder<ItemSettingChangeRegionBinding>(binding) {

        fun bindData(item: ChangeRegionItemData) {
            // If currentUserInfo is null, the right side is null, so every row with a non-null
            // region is styled as not current.
            if (item.data.region == ProfileModule.currentUserInfo?.region) {
                binding.ivCurRegion.setVisible()
            } else {
                binding.ivCurRegion.setGone()
            }

            binding.tvRegion.text = item.data.region

            // Only the exact value 0 gets the fluency style. Any other value, including a negative
            // one, gets the hot style.
            if (item.data.hot == 0) {
                binding.ivStatus.setImageResource(R.drawable.profile_region_fluency_ic)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00E0D7))
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_change_region_fluency)
            } else {
                binding.ivStatus.setImageResource(R.drawable.profile_region_hot_ic)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FA5353))
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_change_region_hot)
            }

            if (item.data.region == ProfileModule.currentUserInfo?.region) {
                binding.clChangeBtn.setGone()
                binding.ivRight.setVisible()
            } else {
                binding.clChangeBtn.setVisible()
                binding.ivRight.setGone()
                // The click listener is attached only on this branch. On the current-region branch
                // the button is gone, so a listener left from a recycled holder cannot be clicked.
                binding.clChangeBtn.setOnClickListener {
                    onChangeRegionClick(item)
                }
            }
        }

        fun onChangeRegionClick(item: ChangeRegionItemData) {
            // endTs must use the elapsedRealtime base (milliseconds since boot). A value equal to
            // the current time still counts as open.
            if (item.endTs < SystemClock.elapsedRealtime()) {
                ToastHelper.showToastRes(R.string.profile_change_close_tips)
                return
            }
            // With totalNum 3: changedNum 0 shows the first dialog, 1 selects directly, 2 shows
            // the last-change dialog, and 3 shows the limit toast. A totalNum of 0 always gives
            // the toast. With totalNum 1, changedNum 0 takes the first-change branch.
            if (item.totalNum > 0 && item.changedNum < item.totalNum) {
                // The first and the last remaining change ask for confirmation first
                if (item.changedNum == 0) {
                    // If no base activity or fragment manager is found, the click silently does
                    // nothing.
                    binding.root.findBaseActivity()?.supportFragmentManager?.let { fm ->
                        CommonDialog.Builder()
                            .setIcon(R.drawable.app_alert_ic, 52.dpToPx(), 52.dpToPx())
                            .setTitle(ResourceUtil.getString(R.string.profile_change_region_alert_title_1))
                            .setTitleColor(R.color.color_222222)
                            .setMessage(ResourceUtil.getString(R.string.profile_change_region_alert_desc_1, item.data.region))
                            .setCancelable(true)
                            .setPositiveClickListener {
                                listener?.onRegionSelected(item.data.region)
                            }.build().show(fm)
                    }
                } else if (item.changedNum == item.totalNum - 1) {
                    binding.root.findBaseActivity()?.supportFragmentManager?.let { fm ->
                        CommonDialog.Builder()
                            .setIcon(R.drawable.app_alert_ic, 52.dpToPx(), 52.dpToPx())
                            .setTitle(ResourceUtil.getString(R.string.profile_change_region_alert_title_2))
                            .setTitleColor(R.color.color_222222)
                            .setMessage(ResourceUtil.getString(R.string.profile_change_region_alert_desc_2, item.data.region))
                            .setCancelable(true)
                            .setPositiveClickListener {
                                listener?.onRegionSelected(item.data.region)
                            }.build().show(fm)
                    }
                } else {
                    // Changes between the first and the last remaining one skip confirmation.
                    listener?.onRegionSelected(item.data.region)
                }
            } else {
                ToastHelper.showToastRes(R.string.profile_change_num_limit_tips)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChangeRegionItemData) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the list attaches the row view itself.
        val binding = ItemSettingChangeRegionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
