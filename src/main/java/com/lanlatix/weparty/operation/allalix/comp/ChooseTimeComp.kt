/*
 * Steps through a list of date labels with minus and plus buttons and writes the chosen index back
 * to the activity-scoped view model. The buttons only send index changes, and refreshUi redraws
 * the label and button states whenever the observed index or option list changes, so the selection
 * lives in the view model.
 */
package com.lanlatix.weparty.operation.allalix.comp

import androidx.lifecycle.LifecycleOwner
import app.ui.binding.TimeAdjustBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel

class ChooseTimeComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: TimeAdjustBinding
) : ViewComponent(lifecycleOwner) {
    private val viewModel: AllaLixMainViewModel by activityViewModels()
    
    // 根据当前Tab动态选择数据源
    private val indexLiveData = if (viewModel.rankTabIndex.value == 0) viewModel.userRankDateIndex else viewModel.talriLixDateIndex
    private val optionsLiveData = if (viewModel.rankTabIndex.value == 0) viewModel.userRankDates else viewModel.talriLixDates
    
    // 根据当前Tab设置正确的回调
    private val onIndexChanged: (Int) -> Unit = if (viewModel.rankTabIndex.value == 0) {
        { viewModel.setUserRankDateIndex(it) }
    } else {
        { viewModel.setTalriLixDateIndex(it) }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // 在从右到左语言环境中，减号按钮水平镜像
        binding.minusButton.scaleX = if (DensityUtil.isRtl()) -1f else 1f
        binding.minusButton.setOnClickListener { decrement() }
        // 在从右到左语言环境中，加号按钮水平镜像
        binding.plusButton.scaleX = if (DensityUtil.isRtl()) -1f else 1f
        binding.plusButton.setOnClickListener { increment() }
        // Draws the current state at once rather than waiting for the observers.
        refreshUi()
    }

    private fun observeViewModel() {
        // Either stream changing triggers a full redraw, because the label and both buttons depend
        // on both values.
        indexLiveData.observe(viewLifecycleOwner) { refreshUi() }
        optionsLiveData.observe(viewLifecycleOwner) { refreshUi() }
    }

    private fun refreshUi() {
        // Nothing is drawn until both the index and the option list are known.
        val idx = indexLiveData.value ?: return
        val options = optionsLiveData.value ?: return
        // An index outside the list shows an empty label instead of throwing.
        val text = options.getOrNull(idx) ?: ""
        binding.timeText.text = text
        // Example: with 3 options, index 0 disables minus and enables plus, and index 2 does the
        // reverse; with a single option both stay disabled.
        binding.minusButton.isEnabled = options.size > 1 && idx > 0
        binding.plusButton.isEnabled = options.size > 1 && idx < options.lastIndex
    }

    fun increment() {
        val idx = indexLiveData.value ?: return
        // The new index is passed on without a bounds check here, so staying within the list
        // relies on plus being disabled at the last index and minus at 0.
        onIndexChanged(idx + 1)
    }

    fun decrement() {
        val idx = indexLiveData.value ?: return
        onIndexChanged(idx - 1)
    }
}
