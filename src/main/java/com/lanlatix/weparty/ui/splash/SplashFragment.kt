/*
 * Shows a splash banner from the operation module, then routes to "/main" with the launching
 * activity's extras. initViews fetches the current banner and calls jump straight away when there
 * is none; otherwise inflateSplashLayout builds either a one-shot animation from a cached file or
 * a static image with a seconds countdown. Every exit path goes through jump, which can carry a
 * tapped banner URL. loadData asks the router to create the "/login" and "/main" instances, and
 * pause and resume are passed on to the animation view.
 */
package com.lanlatix.weparty.ui.splash

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.binding2.FrameLayoutBinding
import app.binding2.SplashBannerBinding
import app.effect.anim.AnimExtraConfig
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    companion object {
        const val TAG = "SplashFragment"
        /**
         * Countdown length in seconds, used when the banner's client data gives no skipTime.
         */
        const val DEFAULT_SKIP_TIME = 5
        const val SECOND = 1000L
    }

    val binding by viewBinding(FrameLayoutBinding::bind)
    /**
     * Stays null when no banner is shown, which is why every use goes through safe calls.
     */
    private var splashBannerBinding: SplashBannerBinding? = null

    /**
     * Mute state applied to the animation view by the sound button; it starts false, so the first
     * tap mutes.
     */
    private var soundMute = false

    private fun inflateSplashLayout(bannerInfo: BannerInfo) {
        splashBannerBinding = SplashBannerBinding.inflate(LayoutInflater.from(context), null, false)
        // -1 for both width and height is MATCH_PARENT, so the banner fills the container.
        binding.container.addView(splashBannerBinding?.root, FrameLayout.LayoutParams(-1, -1))
        splashBannerBinding?.tvSkip?.setVisible()
        splashBannerBinding?.tvSkip?.setOnClickListener { jump() }
        if (bannerInfo.isEffectIcon) {
            val path = bannerInfo.icon.getUrlCachePath()
            // An animated banner plays only from a local cache file; a blank or missing path skips
            // the splash entirely.
            if (path.isBlank() || !File(path).exists()) {
                jump()
                return
            }
            splashBannerBinding?.ivSplash?.setGone()
            splashBannerBinding?.weAnimView?.setVisible()
            // loop = 1 plays the animation once, so onPlayEnd fires and leads to jump.
            splashBannerBinding?.weAnimView?.setConfig(
                AnimExtraConfig(
                    loop = 1,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
            )
            splashBannerBinding?.weAnimView?.setListener(object : PlayerListener {
                override fun onError(errorCode: String) {
                    super.onError(errorCode)
                    jump()
                }

                override fun onPlayStart() {
                    super.onPlayStart()
                }

                override fun onPlayEnd() {
                    super.onPlayEnd()
                    jump()
                }

            })
            splashBannerBinding?.weAnimView?.loadAssetPath(path)
            splashBannerBinding?.tvSkip?.text = ResourceUtil.getString(R.string.common_skip)
            splashBannerBinding?.ivSound?.setVisible()
            splashBannerBinding?.ivSound?.setOnClickListener {
                soundMute = !soundMute
                splashBannerBinding?.weAnimView?.setMute(soundMute)
                splashBannerBinding?.ivSound?.setImageResource(if (soundMute) R.drawable.splash_sound_off_ic else R.drawable.splash_sound_on_ic)
            }
        } else {
            // Static banners use a countdown instead of an animation to decide when to leave.
            splashBannerBinding?.ivSplash?.setImageURI(bannerInfo.icon)
            val clientJsonData = bannerInfo.clientJsonData
            // For example, with no client data the label starts at 5 and the timer runs for 5
            // seconds.
            val skipTime = clientJsonData?.skipTime ?: DEFAULT_SKIP_TIME

            splashBannerBinding?.tvSkip?.text = ResourceUtil.getString(R.string.common_skip_after_second, skipTime)
            preformTimer(skipTime) { time ->
                if (isViewBindingValid()) {
                    splashBannerBinding?.tvSkip?.text = ResourceUtil.getString(R.string.common_skip_after_second, time)
                }
            }
        }
        // Tapping the banner forwards its URL to the main screen; a blank URL ignores the tap.
        splashBannerBinding?.root?.setOnClickListener {
            if (bannerInfo.url.isBlank()) return@setOnClickListener
            jump(bannerInfo.url)
        }
    }

    private fun jump(url: String? = null) {
        val activity = activity ?: return
        // Reusing the launching intent's extras passes their data on to "/main"; a tapped URL is
        // added under "splash_jump_url".
        val bundle = activity.intent?.extras ?: Bundle()
        if (!url.isNullOrEmpty()) {
            bundle.putString("splash_jump_url", url)
        }
        Router.instance.createRequest(activity, "/main")
            .withExtras(bundle)
            .navigate()
    }

    private fun preformTimer(skipTime: Int, onTimerUpdate: (Int) -> Unit) {
        // A zero or negative skip time leaves at once, without starting the timer.
        if (skipTime <= 0) {
            jump()
            return
        }
        var countTime = 0
        lifecycleScope.launch {
            // With skipTime 3, each one-second tick updates the label to 2, then 1, then 0, and
            // jump runs on the third tick. The coroutine runs in lifecycleScope, so it is
            // cancelled with the fragment.
            while (countTime < skipTime) {
                delay(SECOND)
                countTime++
                onTimerUpdate(skipTime - countTime)
                if (countTime == skipTime) {
                    jump()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // With no current banner, the user goes straight to the main route.
        val bannerInfo = OperationModule.getCurrentBanner()
        if (bannerInfo == null) {
            jump()
            return
        }
        inflateSplashLayout(bannerInfo)
    }

    override fun loadData() {
        super.loadData()
        SystemClock.elapsedRealtime()
        // Creates the router instances for both routes before any navigation happens.
        Router.instance.apply {
            createInstanceByPath("/login")
            createInstanceByPath("/main")
        }
        SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the animation with the fragment keeps playback in step with
        // visibility.
        splashBannerBinding?.weAnimView?.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        splashBannerBinding?.weAnimView?.resumePlay()
    }
}
