/*
 * Binds each row of a region-change list. A row marks the user's current region and shows whether
 * the region is fluent or hot. Every other region gets a change button. On click,
 * onChangeRegionClick checks the item's deadline and change quota. It then shows a toast, asks for
 * confirmation in a CommonDialog, or reports the region name straight to the RegionSelectListener.
 * The binder never switches regions itself, and when the listener is null a confirmed choice has
 * no effect.
 */
package com.lanlatix.weparty.search.adapter.region

import activity.findBaseActivity
import activity.intToInt
import activity.setGone
import activity.setVisible
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import app.search.databinding.SearchChangeRegionBinding
import app.search2.SearchChangeRegionItemData as SearchChangeRegionItem
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import viewmodel.ToastHelper

class ChangeRegionItemViewBinder(
    val listener: RegionSelectListener?
) : MultiTypeItemBinder<SearchChangeRegionItem, ChangeRegionItemViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: SearchChangeRegionBinding
    ) : BindingViewHolder<SearchChangeRegionBinding>(binding) {

        fun bind(itemData: SearchChangeRegionItem) {
            val region = itemData.data

            // When current user info is null, no row whose region is non-null is marked as
            // current.
            if (region.region == ProfileModule.getCurrentUserInfo()?.region) {
                binding.ivCurRegion.setVisible()
            } else {
                binding.ivCurRegion.setGone()
            }

            binding.tvRegion.text = region.region

            // Only hot == 0 counts as fluent; any other value, negatives included, gets the hot
            // icon and the red text.
            if (region.hot == 0) {
                binding.ivStatus.setImageResource(R.drawable.profile_region_fluency_ic)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00E0D7))
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_change_region_fluency)
            } else {
                binding.ivStatus.setImageResource(R.drawable.profile_region_hot_ic)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FA5353))
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_change_region_hot)
            }

            // The current region shows ivRight instead of the change button, so it cannot be
            // picked again.
            if (region.region == ProfileModule.getCurrentUserInfo()?.region) {
                binding.clChangeBtn.setGone()
                binding.ivRight.setVisible()
            } else {
                binding.clChangeBtn.setVisible()
                binding.ivRight.setGone()
                // A recycled holder may keep an older listener, but in the current-region branch
                // the button is gone and so cannot be clicked.
                binding.clChangeBtn.setOnClickListener {
                    // 点击切换大区
                    onChangeRegionClick(itemData)
                }
            }
        }

        fun onChangeRegionClick(itemData: SearchChangeRegionItem) {
            // endTs is compared with time since boot, so it must be on that clock; for example,
            // endTs 5000 against elapsedRealtime 6000 means the window has closed and only a toast
            // is shown.
            if (itemData.endTs < SystemClock.elapsedRealtime()) {
                ToastHelper.showToastRes(R.string.profile_change_close_tips)
                return
            }

            // Worked case with totalNum 3: changedNum 0 shows the first dialog, 1 selects
            // directly, 2 shows the second dialog and 3 gets the limit toast. A totalNum of 0 or
            // less always gets that toast.
            if (itemData.totalNum > 0 && itemData.changedNum < itemData.totalNum) {
                if (itemData.changedNum == 0) {
                    // 显示弹窗
                    binding.root.findBaseActivity()?.supportFragmentManager?.let {
                        CommonDialog.Builder()
                            .setIcon(R.drawable.app_alert_ic, 52.intToInt(), 52.intToInt())
                            .setTitle(ResourceUtil.getString(R.string.profile_change_region_alert_title_1))
                            .setTitleColor(R.color.color_222222)
                            .setContent(ResourceUtil.getString(R.string.profile_change_region_alert_desc_1, itemData.data.region))
                            .setCancelable(true)
                            .setOnConfirm {
                                // The region is reported only on confirm; cancelling the dialog
                                // selects nothing.
                                listener?.onRegionSelected(itemData.data.region)
                            }
                            .build()
                            .show(it)
                    }
                } else if (itemData.changedNum == itemData.totalNum - 1) {
                    // 显示弹窗
                    binding.root.findBaseActivity()?.supportFragmentManager?.let {
                        CommonDialog.Builder()
                            .setIcon(R.drawable.app_alert_ic, 52.intToInt(), 52.intToInt())
                            .setTitle(ResourceUtil.getString(R.string.profile_change_region_alert_title_2))
                            .setTitleColor(R.color.color_222222)
                            .setContent(ResourceUtil.getString(R.string.profile_change_region_alert_desc_2, itemData.data.region))
                            .setCancelable(true)
                            .setOnConfirm {
                                listener?.onRegionSelected(itemData.data.region)
                            }
                            .build()
                            .show(it)
                    }
                } else {
                    // Changes that are neither the first nor the last skip confirmation.
                    listener?.onRegionSelected(itemData.data.region)
                }

            } else {
                // Reached when totalNum is 0 or less, or changedNum has reached totalNum.
                ToastHelper.showToastRes(R.string.profile_change_num_limit_tips)
            }
        }


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = SearchChangeRegionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchChangeRegionItem) {
        holder.bind(item)
    }

    interface RegionSelectListener {
        fun onRegionSelected(region: String)
    }
}
