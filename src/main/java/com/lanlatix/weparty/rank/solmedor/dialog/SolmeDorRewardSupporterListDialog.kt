/*
 * Shows a centered dialog with a wealth level's name as its title above a vertical list of
 * supporter rows. newInstance stores the level and a copy of the list in the arguments. initViews
 * registers the row binder and sets up the RecyclerView, and loadData reads the arguments back to
 * fill the title and the adapter.
 */
package com.lanlatix.weparty.rank.solmedor.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.adapter.SolmeDorRewardSupporterItemViewBinder
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.data.WealthSupporterData
import activity.intToInt
import app.rank.binding.RankSupporterBinding
import app.ui.decoration.SpaceItemDecoration
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import app.common.data.lazyUnsynchronized

/**
 * 财富荣誉榜单奖励-支持者列表弹窗
 * [dialog_wealth_honor_reward_supporter_list_layout]
 */
class SolmeDorRewardSupporterListDialog : BaseDialogFragment(R.layout.dialog_wealth_honor_reward_supporter_list_layout) {
    private val binding by viewBinding(RankSupporterBinding::bind)

    /**
     * The adapter is created on first access and compares its items through
     * RewardListDiffCallback.
     */
    private val supporterListAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback())
    }


    companion object {
        private const val EXTRA_WEALTH_LEVEL = "EXTRA_WEALTH_LEVEL"
        private const val EXTRA_SUPPORTER_LIST = "EXTRA_SUPPORTER_LIST"

        /** [wealthLevel] 财富等级
         *  [supporterList] 支持者数据数据列表
         */
        fun newInstance(wealthLevel: WealthLevel, supporterList: List<WealthSupporterData>): SolmeDorRewardSupporterListDialog {
            return SolmeDorRewardSupporterListDialog().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putSerializable(EXTRA_WEALTH_LEVEL, wealthLevel)
                    // The level is stored as a Serializable. The list is copied into a new
                    // ArrayList because putParcelableArrayList needs one.
                    putParcelableArrayList(EXTRA_SUPPORTER_LIST, ArrayList(supporterList))
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // 支持者 item 绑定
        supporterListAdapter.register(WealthSupporterData::class.java, SolmeDorRewardSupporterItemViewBinder())

        binding.rvSupporterList.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(intToInt(12)))
            adapter = supporterListAdapter
        }
    }

    override fun loadData() {
        super.loadData()

        // If the arguments are missing, the list falls back to empty and the level falls back to
        // WealthLevel.LEVEL_1, so the dialog still opens with a title and no rows.
        val supporterList = arguments?.getParcelableArrayList<WealthSupporterData>(EXTRA_SUPPORTER_LIST) ?: emptyList()
        // The nullable cast turns a missing level into null, which the elvis operator replaces. A
        // stored value of another type would throw ClassCastException.
        val wealthLevel = arguments?.getSerializable(EXTRA_WEALTH_LEVEL) as WealthLevel? ?: WealthLevel.LEVEL_1

        binding.tvSupporterTitle.text = wealthLevel.displayName
        supporterListAdapter.addAll(supporterList)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Unlike the preview dialog, this window wraps both its width and its height. It keeps the
        // transparent background, the 0.9 dim and the centered gravity.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 控制弹窗背景遮罩的透明度
        val params = window.attributes
        params.dimAmount = 0.9f
        params.gravity = (Gravity.CENTER)
        window.attributes = params
    }
}
