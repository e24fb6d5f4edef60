/*
 * Plays a two-stage full-screen effect: first a bundled countdown video, then the rocket effect
 * file named by viewModel.flowData. initViews checks that the rocket path exists, fades the root
 * in and starts the countdown. The countdown listener calls rocketUp on end or error. rocketUp's
 * listener calls viewModel.notifyError on end or error, and so does the close button.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.widget.ImageView
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.viewBinding
import app.util.click.setClickListener as click
import com.lanlatix.weparty.operation.R
import databinding.FragmentSuperRocketLoadingBinding

/**
 * 超级火箭动画：loading+倒计时
 *   倒计时结束后播放火箭动画
 */
class AllaLixLoadingRocketFragment : BaseAllaLixFlowFragment(R.layout.fragment_super_rocket_loading) {
    val binding by viewBinding { FragmentSuperRocketLoadingBinding.bind(it) }

    companion object {
        /**
         * Takes no arguments; the fragment reads its data from the shared viewModel.flowData.
         */
        fun createFragment(): AllaLixLoadingRocketFragment {
            return AllaLixLoadingRocketFragment()
        }
    }

    override fun initViews() {
        super.initViews()
        // Without the rocket file path there is nothing to play after the countdown, so the flow
        // is ended before any listener or animation is set up.
        if (viewModel.flowData?.bigRocketEffectFilePath == null) {
            viewModel.notifyError()
            return
        }
        binding.btnClose.click {
            viewModel.notifyError()
        }
        // Animates the root to full opacity over 2000 ms with no delay; the fade is only visible
        // if the view starts below alpha 1.
        binding.root.animate().alpha(1f).setDuration(2000).setStartDelay(0).start()
        binding.readyCountDown.setConfig(
            AnimExtraConfig(
                loop = 1,
            )
        )
        // Error and normal end both lead to rocketUp, so a failed countdown video still lets the
        // rocket play.
        binding.readyCountDown.setListener(object : PlayerListener {
            override fun onError(errorCode: String) {
                super.onError(errorCode)
                rocketUp()
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
                rocketUp()
            }
        })
        binding.readyCountDown.loadAssetPath("super_rocket_red_packet_rain_ready.mp4")
    }

    fun rocketUp() {
        // The countdown callback may arrive after the fragment stops being visible; in that case
        // nothing more is played.
        if (!isVisible) return
        with(binding.animBg) {
            this.setConfig(
                AnimExtraConfig(
                    loop = 1,
                    scaleType = ImageView.ScaleType.FIT_XY
                )
            )
            this.setListener(object : PlayerListener {
                override fun onError(errorCode: String) {
                    super.onError(errorCode)
                    viewModel.notifyError()
                }

                override fun onPlayEnd() {
                    super.onPlayEnd()
                    viewModel.notifyError()
                }
            })
            // initViews already returned when this path was null, so the elvis only matters if
            // flowData has changed since then.
            val path = viewModel.flowData?.bigRocketEffectFilePath ?: ""
            setFileInnerOf(path)
        }
    }
}
