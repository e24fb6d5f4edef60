/*
 * Runs a red-packet rain screen. When the view model publishes an envelope list of two or more, a
 * ready countdown plays: a video on capable devices, or a simple countdown on low-end devices or
 * when the video fails. After the countdown the top bar is shown, a seconds timer starts and the
 * rain view is prepared. Taps from the rain view become grab requests to the view model, and each
 * grabbed envelope updates the rain and adds its coin to the total shown on screen. When the rain
 * ends the music stops and settlement info is requested; destroying the fragment also stops the
 * music.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.effect.anim.AnimExtraConfig
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.sound.data.RedPacketRainSound
import com.lanlatix.weparty.operation.R
import app.ui.binding.ComboAnimBinding
import com.lanlatix.weparty.operation.allalix.comp.ClickRedPacketEffectComp
import com.lanlatix.weparty.operation.allalix.comp.RedPacketRainView
import com.lanlatix.weparty.operation.allalix.stat.AllaLixStatEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import performance.PerformanceHelper

class AllaLixClaimingFragment : BaseAllaLixFlowFragment(R.layout.fragment_super_rocket_claiming),
    RedPacketRainView.RedPacketListener {

    companion object {
        fun newInstance(): AllaLixClaimingFragment {
            return AllaLixClaimingFragment()
        }
    }

    val binding by viewBinding(ComboAnimBinding::bind)
    /**
     * Both components are created in initComponents, and every later use goes through a safe call,
     * so a call made before then does nothing.
     */
    private var clickComp: ClickRedPacketEffectComp? = null
    private var redPacketRainComp: RedPacketRainView? = null

    override fun initComponents() {
        super.initComponents()
        clickComp = ClickRedPacketEffectComp(
            this,
            binding.ivCombo,
            binding.flTxtCombo
        ).apply {
            attach()
        }
        // The fragment is passed twice here: once as the owner and once as the RedPacketListener
        // that receives the click, start and end callbacks below.
        redPacketRainComp = RedPacketRainView(
            this,
            binding.textureView,
            this
        ).apply {
            attach()
        }

    }

    override fun initViews() {
        super.initViews()
        // Only an ultimated flow swaps in a different background image; otherwise the layout's
        // image stays.
        if (viewModel.flowData?.isUltimated() == true) {
            binding.ivBg.setImageResource(R.drawable.super_rocket_red_packet_u)
        }
        // Low-end devices skip the background video entirely.
        if (!PerformanceHelper.isLowDevice()) {
            binding.animBg.setConfig(AnimExtraConfig(-1))
            binding.animBg.loadAssetPath("super_rocket_red_packet_rain.mp4")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.redEnvelopeListLiveData.observe(viewLifecycleOwner) {
            // A list of zero or one envelope is treated as an error, so the rain needs at least
            // two.
            if (it.isNotEmpty() && it.size > 1) {
                // start runs at once with the count, while prepare waits until the ready countdown
                // has finished.
                redPacketRainComp?.start(it.size, viewModel.flowData?.isUltimated())
                prepareAnimation {
                    initRainView()
                    // The timer allows 0.2 seconds per envelope, truncated; for example, 12
                    // envelopes give 2.4, which becomes 2, shown as 2S, 1S, 0S.
                    startDownTime((it.size * 0.2).toInt())
                    redPacketRainComp?.prepare()
                }
            } else {
                viewModel.notifyError()
            }
        }
        viewModel.redEnvelopeLiveData.observe(viewLifecycleOwner) {
            // 已经领取且已领取金币数量合法
            val coin = it.coin
            // Only a non-null coin of zero or more updates the rain and the total.
            if (coin != null && coin >= 0) {
                redPacketRainComp?.updateRain(it.index, coin)
                // 更新已领取金币数量
                val count = binding.tvGetReward.text.toString().toLongOrNull() ?: 0L
                binding.tvGetReward.text = (count + coin).toString()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the music when the screen is left before the rain ends and onRedPacketEnd
        // never runs.
        App.instance.soundPlayer.stop(RedPacketRainSound.BG.soundName)
    }

    private fun initRainView() {
        binding.llTopContainer.setVisible()
        // The coin group fades out over 200 ms and is then removed, but only if the binding still
        // exists when the fade ends.
        binding.ivCoinGroup.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                if (isViewBindingValid()) {
                    binding.ivCoinGroup.setGone()
                }
            }
            .start()
    }

    private fun prepareAnimation(callback: () -> Unit) {
        // Only the simple path reports a ready-mode stat here; the video path reports only when it
        // fails.
        if (PerformanceHelper.isLowDevice()) {
            simpleReady { callback() }
            AllaLixStatEvent(AllaLixStatEvent.Action.READY_MODE)
                .apply {
                    typeKey.setValue(AllaLixStatEvent.ReadyType.SIMPLE)
                }.report()
        } else {
            vapReady { callback() }
        }
    }

    private fun simpleReady(callback: () -> Unit) {
        lifecycleScope.launch {
            binding.readySimple.setVisible()
            binding.readySimple.setOnFinishedListener {
                // A countdown that finishes after the view is torn down neither hides the view nor
                // continues the flow.
                if (isViewBindingValid()) {
                    binding.readySimple.setGone()
                    callback()
                }
            }
            binding.readySimple.startReadyCountdown()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startDownTime(clickDown: Int) {
        binding.llTopDownTime.setVisible()
        lifecycleScope.launch {
            var time = clickDown
            // The loop includes 0, so it runs clickDown + 1 one-second ticks.
            while (time >= 0) {
                binding.tvDownTime.text = "${time}S"
                delay(1000L)
                time--
            }
        }
    }

    private fun vapReady(callback: () -> Unit) {
        binding.readyCountDown.setVisible()
        binding.readyCountDown.setConfig(AnimExtraConfig(1))
        binding.readyCountDown.setListener(object : PlayerListener {
            override fun onPlayStart() {
                super.onPlayStart()
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
                if (isViewBindingValid()) {
                    // 动画结束后直接开始
                    binding.readyCountDown.setGone()
                    callback()
                }
            }

            // On failure the flow still continues through the simple countdown, while an EXIT_ERR
            // stat records the error code.
            override fun onError(errorCode: String) {
                super.onError(errorCode)
                if (isViewBindingValid()) {
                    // 动画出错时改用简单倒计时
                    binding.readyCountDown.setGone()
                    simpleReady { callback() }
                    AllaLixStatEvent(AllaLixStatEvent.Action.EXIT_ERR)
                        .apply {
                            reasonKey.setValue(AllaLixStatEvent.Reason.ANIM_ERR)
                            errorKey.setValue(errorCode)
                        }
                        .report()
                }
            }
        })
        // The listener is set before loading, so its end and error callbacks are already
        // registered when loading starts.
        binding.readyCountDown.loadAssetPath("super_rocket_red_packet_rain_ready.mp4")
    }

    /******************************  红包雨事件  *****************************/
    override fun onRedPacketClick(index: Int?) {
        if (!isFragmentActive()) return
        // A null index means the tap hit no packet; the click effect is active only on a hit, and
        // only a hit sends a grab request.
        clickComp?.setActive(index != null)
        if (index != null) {
            viewModel.grabRedEnvelope(index)
        }
    }

    override fun onRedPacketStart() {
        if (!isFragmentActive()) return
        // 播放bgm
        App.instance.soundPlayer.playSound(
            RedPacketRainSound.BG.soundName,
            SoundType.MUSIC,
            SoundPriority.HIGH,
            -1
        )
    }

    /**
     * The end of the rain is the only point here that asks the view model for settlement.
     */
    override fun onRedPacketEnd() {
        if (!isFragmentActive()) return
        App.instance.soundPlayer.stop(RedPacketRainSound.BG.soundName)
        viewModel.getSettlementInfo()
    }
}
