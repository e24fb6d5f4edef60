/*
 * Shows the game view model's progress value as a percent label and as the fill level of a clipped
 * image. Once onCreate starts observing, each emitted value updates both views.
 */
package com.lanlatix.weparty.game.ralralia.comp

import android.graphics.drawable.ClipDrawable
import androidx.lifecycle.LifecycleOwner
import app.game.binding.ProgressBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory

class RalraLiaProgressComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ProgressBinding
) : ViewComponent(lifecycleOwner) {
    private val ralraLiaViewModel: RalraLiaViewModel by activityViewModels { GameViewModelFactory() }

    private fun observeViewModel() {
        ralraLiaViewModel.progressFractionData.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
    }

    private fun updateProgress(fraction: Float) {
        val drawable = binding.ivProgress.drawable
        // If the image holds no ClipDrawable, neither the label nor the level is updated.
        if (drawable !is ClipDrawable) return
        binding.tvProgress.text = ResourceUtil.getString(R.string.common_percent, fraction.toInt().toString())
        // ClipDrawable levels run from 0 to 10000, so the value is read as a percent: 42.7 gives
        // level 4270, while the label shows 42 because toInt truncates.
        drawable.level = ((10000 * fraction) / 100f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }
}
