package com.lanlatix.weparty.brilelio

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import brilelio.databinding.TopTabBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioEventViewModel
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioHistoryViewModel
import com.lanlatix.weparty.commonui.BaseFragment

/**
 * The guard treasure dialog's "my treasure" tab (BrileLioDialog's tab 1), written from its caller:
 * the two treasure tabs on top (TopTabBinding: today's tab goes back to tab 0, the close mark
 * closes the dialog) over the user's guard records (TreasureHistoryFragment, which shares this
 * fragment's history view model), with the empty image while there are none.
 */
class MyTreasureFragment : BaseFragment(R.layout.fragment_my_treasure) {

    private val binding by viewBinding(TopTabBinding::bind)

    private val dialogViewModel by viewModels<BrileLioEventViewModel>({ requireParentFragment() })

    private val historyViewModel by viewModels<BrileLioHistoryViewModel>()

    override fun initViews() {
        super.initViews()
        binding.tabMyTreasure.setMarqueeEnable(true, TextUtils.TruncateAt.END)
        binding.tabTodayTreasure.setOnClickListener {
            dialogViewModel.setCount(0)
        }
        binding.ivClose.setOnClickListener {
            dialogViewModel.notifyRefresh()
        }
        if (childFragmentManager.findFragmentByTag(TreasureHistoryFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_my_treasure, TreasureHistoryFragment(), TreasureHistoryFragment.TAG)
                .commit()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        historyViewModel.historyLiveData.observe(viewLifecycleOwner) {
            binding.ivContentEmpty.isVisible = it.isEmpty()
        }
    }
}
