/*
 * Keeps a stage image and a singing view in step with the game status held by a shared view model.
 * Once created, the component subscribes to the status live data. Each status decides which of the
 * two views shows. For the grab-mic and evaluation results it also decides whether the stage image
 * is the normal or the failure drawable, read from the view model's current info at that moment.
 */
package com.lanlatix.weparty.eldevia.comp

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus

class StageComp(
    lifecycleOwner: LifecycleOwner,
    private val ivStage: AppCompatImageView,
    private val vStageSing: View,
) : ViewComponent(lifecycleOwner) {
    // Shared with the hosting fragment, or the activity when there is none
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (getFragment() ?: getHostActivity()!!).viewModelStore },
        { EldeViaViewModelFactory() }
    )

    override fun onCreate() {
        super.onCreate()
        initViews()

        observeViewModel()
    }

    private fun initViews() {
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle owner, so updates arrive only while that lifecycle is
        // active, and the observer is dropped when it is destroyed.
        eldeViaViewModel.getGameStatusLive().observe(getViewLifecycleOwner()) { status ->
            when(status) {
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    ivStage.setVisible()
                    vStageSing.setGone()
                    refreshStageImage()
                }
                EldeViaGameStatus.SINGER_SING -> {
                    // Invisible rather than gone, so the stage image keeps its layout space while
                    // the singing view is shown.
                    ivStage.setInvisible()
                    vStageSing.setVisible()
                }
                EldeViaGameStatus.EVALUATE_RESULT -> {
                    ivStage.setVisible()
                    vStageSing.setGone()
                    updateEvaluateImage()
                }
                // Sets no image, so whatever drawable was shown last stays in place.
                EldeViaGameStatus.EVALUATE -> {
                    ivStage.setVisible()
                    vStageSing.setGone()
                }
                // NONE and every unlisted status reset to the default stage drawable.
                EldeViaGameStatus.NONE -> {
                    ivStage.setVisible()
                    ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
                    vStageSing.setGone()
                }
                else -> {
                    ivStage.setVisible()
                    ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
                    vStageSing.setGone()
                }
            }
        }
    }

    /**
     * 刷新舞台图片
     */
    fun refreshStageImage() {
        // Shows the failure image when either the info or its grab-mic result is null, since the
        // safe call yields null in both cases.
        if (eldeViaViewModel.getEldeViaInfo()?.grabMicResult == null) {
            ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
        } else {
            ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
        }
    }

    /**
     * 评价后更新舞台图片
     */
    private fun updateEvaluateImage() {
        val evaluateResult = eldeViaViewModel.getEldeViaInfo()?.evaluateResult
        // OUT, FAIL and a null result (including missing info) all show the failure drawable; only
        // SUCCESS shows the normal one.
        when(evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> {
                ivStage.setImageResource(R.drawable.mic_grab_stage_ic)
            }
            EldeViaEvaluateResult.OUT,
            EldeViaEvaluateResult.FAIL -> {
                ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
            }
            null -> {
                ivStage.setImageResource(R.drawable.mic_grab_stage_fail_ic)
            }
        }
    }
}
