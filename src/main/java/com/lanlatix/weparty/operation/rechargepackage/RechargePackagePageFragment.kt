/*
 * Shows one recharge package level as a tip line with two formatted prices above a three-column
 * grid of its rewards. newInstance puts the level into the arguments as a Parcelable, and onCreate
 * reads it back into levelInfo. initViews then sets up the adapter, layout and spacing, and fills
 * the tip and the list only when a level was read.
 */
package com.lanlatix.weparty.operation.rechargepackage

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.RechargeRewardsBinding
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import activity.dp
import app.reward.diff.RewardDetailDiffCallback
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageLevelInfo
import com.lanlatix.weparty.operation.R
import java.text.DecimalFormat

class RechargePackagePageFragment: BaseFragment(R.layout.fragment_recharge_package_page) {
    private val binding by viewBinding { RechargeRewardsBinding.bind(it) }
    /**
     * Built on first access, which is the register call in initViews.
     */
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter(RewardDetailDiffCallback()) }

    private var levelInfo: RechargePackageLevelInfo? = null

    companion object {
        private const val KEY_LEVEL_INFO = "key_level_info"

        fun newInstance(levelInfo: RechargePackageLevelInfo): RechargePackagePageFragment {
            return RechargePackagePageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LEVEL_INFO, levelInfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the fragment has no arguments or no level under this key, for example
        // when it was created without newInstance.
        levelInfo = arguments?.getParcelable(KEY_LEVEL_INFO)
    }

    override fun initViews() {
        super.initViews()

        // Gives the adapter a binder for RewardDetailData before setItems below passes it the
        // rewards.
        listAdapter.register(RewardDetailData::class.java, RewardDetailBinder())
        binding.rvRewards.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(activity, 3)
            // The first argument, 3, matches the GridLayoutManager span count, so each row holds
            // three rewards.
            addItemDecoration(GridSpacingDecoration(3, 8.dp, 7.dp, false))
        }

        // With no level, the tip text and the reward grid stay empty.
        levelInfo?.apply {
            // "0.##" drops trailing zeros and keeps at most two decimals, so 6.0 becomes "6" and
            // 6.50 becomes "6.5".
            val df = DecimalFormat("0.##")
            binding.tvRechargeTip.text = ResourceUtil.getString(
                R.string.operation_first_recharge_tip,
                df.format(curPrice),
                df.format(additionalPrice)
            )
            listAdapter.setItems(rewardList)
        }
    }
}
