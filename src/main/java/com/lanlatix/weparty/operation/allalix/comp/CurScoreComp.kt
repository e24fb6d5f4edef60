/*
 * Displays rocketPoints from the activity-scoped AllaLixMainViewModel in a counter view tilted in
 * 3D. onCreate applies the tilt, then observes rocketPoints. Each change rereads the current value
 * rather than using the emitted one.
 */
package com.lanlatix.weparty.operation.allalix.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import activity.apply3DTilt
import app.ui.binding.ScoreBinding

class CurScoreComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ScoreBinding
) : ViewComponent(lifecycleOwner) {
    private val viewModel: AllaLixMainViewModel by activityViewModels()

    /**
     * The tilt is set before observing, so the first delivered value already lands on the
     * transformed counter.
     */
    override fun onCreate() {
        super.onCreate()
        setupScoreView()
        observeViewModel()
    }
    /**
     * 设置分数文本视图
     */
    private fun setupScoreView() {
        // 设置3D倾斜效果，营造立体感
        binding.curScoreCounter.apply3DTilt(
            rotationX = 45f,
            rotationY = 0f,
            depth = 1920f
        )
    }

    /**
     * 刷新分数显示
     */
    private fun refreshScore() {
        // A null value is shown as 0.
        binding.curScoreCounter.updateNumber(viewModel.rocketPoints.value ?: 0L)
    }

    private fun observeViewModel() {
        viewModel.rocketPoints.observe(viewLifecycleOwner) {
            refreshScore()
        }
    }
}
