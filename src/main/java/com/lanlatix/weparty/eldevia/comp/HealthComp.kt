/*
 * Shows the current player's health in the game widget and animates drops in it. The view model's
 * user game info drives the health text and icon. The last shown info is kept in gameInfo, so each
 * update can compare health and decide whether to play the reduce animation. A separate status
 * observer also toggles visibility, so the widget shows only once the status is at least
 * START_GAME. onCreate binds the SVGA callback before observing, so the callback is in place
 * before any animation can start.
 */
package com.lanlatix.weparty.eldevia.comp

import activity.intToFloat
import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.eldevia.binding.HealthyBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.room.data.UserMicGameInfo
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class HealthComp(
    lifecycleOwner: LifecycleOwner,
    private val healthBinding: HealthyBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity's store when there is one, else to the component's own owner, so
     * components using the same store get one instance.
     */
    private val eldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (hostActivity ?: viewModelStoreOwner).viewModelStore },
        { EldeViaViewModelFactory() }
    )

    companion object {
        private var translationDistance = 36.intToFloat()
    }

    /**
     * Last info actually rendered. It is null until the first shown update and is the baseline for
     * detecting a health drop.
     */
    private var gameInfo: UserMicGameInfo? = null

    override fun onCreate() {
        super.onCreate()
        bindSvgaCallback()
        observeViewModel()
    }

    private fun observeViewModel() {
        eldeViaViewModel.userGameInfoLiveData.observe(viewLifecycleOwner, { info ->
            if (info == null) {
                healthBinding.root.setGone()
                return@observe
            }

            // A null info or a pre-start status returns before gameInfo is updated, so the next
            // comparison is against the last info that was shown.
            if (!eldeViaViewModel.getGameStatus().isAtLeast(EldeViaGameStatus.START_GAME)) {
                healthBinding.root.setGone()
                return@observe
            } else {
                healthBinding.root.setVisible()
            }

            // Only animate when the health dropped compared to the previously shown value
            val shouldPlayReduceAnimation = gameInfo?.let {
                it.health > info.health
            } ?: false

            // Stored before updateHealthView because that method reads the field. Example:
            // previous health 3, new 2 gives true, so "2" is shown and the animation plays. On the
            // first update gameInfo is null, which gives false.
            gameInfo = info
            updateHealthView()

            if (shouldPlayReduceAnimation) {
                playReduceAnimation()
            }
        })

        // Keeps visibility in step with status changes that arrive without a new info value.
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner, { status ->
            if (status.isAtLeast(EldeViaGameStatus.START_GAME)) {
                healthBinding.root.setVisible()
            } else {
                healthBinding.root.setGone()
            }
        })
    }

    private fun bindSvgaCallback() {
        healthBinding.svgaHealthReduce.callback = SvgaCallbackProxy(this)
    }

    private fun playReduceAnimation() {
        healthBinding.svgaHealthReduce.setVisible()
        // The static icon is made invisible, not gone, so the layout keeps its space while the
        // SVGA plays. onFinished shows it again.
        healthBinding.ivHealthy.setInvisible()

        healthBinding.svgaHealthReduce.setAsset("mic_grab_health_reduce.svga")
        healthBinding.tvHealthyReduce.setVisible()
        val animatorSet = AnimatorSet()
        // The reduce text rises by translationDistance and fades from 1 to 0.2 over 1600 ms.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(healthBinding.tvHealthyReduce, View.TRANSLATION_Y, 0f, -translationDistance),
            ObjectAnimator.ofFloat(healthBinding.tvHealthyReduce, View.ALPHA, 1f, 0.2f)
        )
        animatorSet.duration = 1600
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The text is hidden only when isHostInvalid() returns true.
                if (!isHostInvalid()) return
                healthBinding.tvHealthyReduce.setGone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    private fun updateHealthView() {
        gameInfo?.health?.let {
            // Zero or negative health shows the broken icon and "0", so a value such as -1 is
            // displayed as "0".
            if (it <= 0) {
                healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_break_ic)
                healthBinding.tvHealthy.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_count, "0")
            } else {
                healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_ic)
                healthBinding.tvHealthy.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_count, it.toString())
            }
        } ?: run {
            // Health is unknown here, so the normal icon shows with empty text.
            healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_ic)
            healthBinding.tvHealthy.text = ""
        }
    }

    /**
     * Only onFinished does work. Every other callback goes to a dynamic proxy whose handler
     * ignores all calls.
     */
    private class SvgaCallbackProxy(private val host: HealthComp) : SVGACallback {

        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }

        // Callbacks other than onFinished are forwarded to a no-op proxy
        private val delegate = Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            NoOpInvocationHandler
        ) as SVGACallback

        override fun onFinished() {
            // The same isHostInvalid() condition as the text animation decides whether to swap the
            // SVGA back to the static icon.
            if (host.isHostInvalid()) {
                host.healthBinding.svgaHealthReduce.setGone()
                host.healthBinding.ivHealthy.setVisible()
            }
        }

        override fun onStep(frame: Int, percentage: Double) {
            delegate.onStep(frame, percentage)
        }

        override fun onRepeat() {
            delegate.onRepeat()
        }

        override fun onPause() {
            delegate.onPause()
        }

        override fun onStart() {
            delegate.onStart()
        }
    }
}
