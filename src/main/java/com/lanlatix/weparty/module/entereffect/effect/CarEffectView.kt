/*
 * Plays a vehicle entry effect inside a FrameLayout: an EffectView at the bottom runs an MP4, SVGA
 * or TC animation, while a slide-in user banner (Normal or CP), an optional customized user
 * overlay and an optional family banner are faded or slid around it. play() is the entry point; it
 * either runs a banner-only loop and returns, or sets up the overlays and picks one
 * EffectListener, where each later step replaces any listener set by an earlier one. The chosen
 * listener runs the leave or fade-out animations and then notifies config.playListener followed by
 * the caller's listener. The enter and leave AnimatorSet fields are shared with stop(), which
 * hides every part and cancels the animations.
 */
package com.lanlatix.weparty.module.entereffect.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.core.view.isVisible
import app.common.data.lazyUnsynchronized
import app.effect.anim.EffectEntity
import app.effect.car.CarEffectConfig
import app.effect.listener.EffectListener
import app.room.enter.FamilyEnterConfig
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.entereffect.data.CarBannerType
import com.lanlatix.weparty.module.entereffect.view.CarCustomizedUserView
import com.lanlatix.weparty.module.entereffect.view.CoupleEnterBannerView
import com.lanlatix.weparty.module.entereffect.view.FamilyEnterView
import com.lanlatix.weparty.module.entereffect.view.UserEnterBannerView
import com.lanlatix.weparty.module.family.view.toFamilyInfo
import com.lanlatix.weparty.module.room.RoomModule
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Implements AnimView2 so a caller attaches it with addToParent, drives it through play and stop,
 * and detaches it with removeFromParent; pause goes to EffectView, while pauseWithStopPlaying and
 * setMute only call the interface defaults.
 */
@Keep
class CarEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Child views are created on first access; the two banners and effectView are attached in
     * init, while familyEnterView and carCustomizedUserView are attached inside play only when
     * their data is present.
     */
    private val effectView by lazyUnsynchronized { EffectView(context) }
    private val enterBannerView by lazyUnsynchronized { UserEnterBannerView(context) }
    private val cpEnterBannerView by lazyUnsynchronized { CoupleEnterBannerView(context) }
    private val carCustomizedUserView by lazyUnsynchronized { CarCustomizedUserView(context) }
    /**
     * Taken from the display metrics of the system Resources rather than from this view's size;
     * they set the banner slide distance and the customized overlay position.
     */
    private val screenWidth by lazyUnsynchronized { Resources.getSystem().displayMetrics.widthPixels }
    private val screenHeight by lazyUnsynchronized { Resources.getSystem().displayMetrics.heightPixels }
    /**
     * Same 667 dp as the height given to effectView in init; bottomMarginRatio in
     * positionCustomizedUser is a fraction of this height.
     */
    private val effectViewHeight by lazyUnsynchronized { DensityUtil.dp(667f) }
    /**
     * Default gap between the screen bottom and the lower edge of the customized overlay when no
     * bottomMarginRatio is given.
     */
    private val defaultCustomizedUserViewMarginBottom by lazyUnsynchronized { DensityUtil.dp(300f) }
    /**
     * Assigned inside the banner post runnables in play, so stop() can cancel the banner
     * animations of the latest non-loop play.
     */
    private var enterAnimatorSet: AnimatorSet? = null
    private var leaveAnimatorSet: AnimatorSet? = null
    private val familyEnterView by lazyUnsynchronized { FamilyEnterView(context) }

    /**
     * FrameLayout draws children in the order added, so effectView, added after both banners, is
     * drawn over them, and views added later in play draw over effectView. The banners start
     * transparent so nothing shows until play animates them.
     */
    init {
        enterBannerView.alpha = 0F
        addView(enterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        cpEnterBannerView.alpha = 0F
        addView(cpEnterBannerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(effectView, LayoutParams.MATCH_PARENT, DensityUtil.dp(667f))
        effectView.layoutParams = (effectView.layoutParams as LayoutParams).apply {
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * Moves the view so its center lands on (x, y) using its current size, so it only works after
     * layout; a 200 by 100 view centered at (540, 1500) gets its top-left at (440, 1450). The
     * zero-duration animator changes translation to reach that position.
     */
    private fun moveViewCenterTo(view: View, x: Int, y: Int) {
        val left = x - view.width / 2
        val top = y - view.height / 2
        view.animate().x(left.toFloat()).y(top.toFloat()).setDuration(0).start()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both report false.
     */
    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    override fun pause() {
        effectView.pause()
    }

    @MainThread
    override fun pauseWithStopPlaying() {
        super.pauseWithStopPlaying()
    }

    /**
     * Starts one entry effect described by a CarEffectConfig; results go to config.playListener
     * first and then to listener, except the early error, which only reaches listener.
     */
    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        val config = entity as? CarEffectConfig
        // && binds tighter than ||, so code 100 is reported when entity is not a CarEffectConfig,
        // or when it is muted while RoomModule is not connected.
        if (config == null || config.muted && !RoomModule.isConnected()) {
            listener?.onError(100)
            return
        }
        // Binds the user data into the banner that will be shown; any other banner type binds
        // nothing here.
        when (config.bannerType) {
            CarBannerType.Normal -> {
                enterBannerView.showBanner(config.userEnterAttr, ResourceUtil.getString(R.string.enter_effect_enter))
            }
            CarBannerType.CP -> {
                cpEnterBannerView.bindUserEnter(config.userEnterAttr)
            }
            else -> {}
        }
        // Slide distance of one screen width, signed by layout direction: on a 1080 px screen in
        // LTR the banner enters from +1080, rests at 0 and leaves to -1080; in RTL the signs flip.
        val translationX = if (DensityUtil.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        // Loop mode shows only the banner and returns before effectView, the family banner or the
        // customized overlay are touched.
        if (config.loopEnabled) {
            when (config.bannerType) {
                CarBannerType.Normal -> {
                    enterBannerView.isVisible = true
                    enterBannerView.alpha = 1f
                    val layoutParams = enterBannerView.layoutParams as LayoutParams
                    // repeatCount picks the vertical place: 0 centers the banner vertically at the
                    // start edge, any other value pins it to the top with repeatCount pixels of
                    // top margin, so 120 gives a 120 px margin. The CP branch and the non-loop
                    // branches below use the same rule.
                    if (config.repeatCount == 0) {
                        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                        layoutParams.topMargin = 0
                    } else {
                        layoutParams.gravity = Gravity.TOP or Gravity.START
                        layoutParams.topMargin = config.repeatCount
                    }
                    enterBannerView.layoutParams = layoutParams
                    enterBannerView.translationX = translationX
                    // Three chained ViewPropertyAnimator steps: slide in for 200 ms, a 3000 ms
                    // step with no property change that only holds the banner in place, then slide
                    // out for 200 ms; completion is reported from the last end action.
                    enterBannerView.animate().translationX(0f).setDuration(200).withEndAction {
                        enterBannerView.animate().setDuration(3000).withEndAction {
                            enterBannerView.animate().translationX(-translationX).setDuration(200).withEndAction {
                                enterBannerView.isVisible = false
                                config.playListener?.onComplete()
                                listener?.onComplete()
                            }.start()
                        }.start()
                    }.start()
                }
                CarBannerType.CP -> {
                    cpEnterBannerView.isVisible = true
                    cpEnterBannerView.alpha = 1f
                    val layoutParams = cpEnterBannerView.layoutParams as LayoutParams
                    if (config.repeatCount == 0) {
                        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                        layoutParams.topMargin = 0
                    } else {
                        layoutParams.gravity = Gravity.TOP or Gravity.START
                        layoutParams.topMargin = config.repeatCount
                    }
                    cpEnterBannerView.layoutParams = layoutParams
                    cpEnterBannerView.translationX = translationX
                    // Same slide-in, 3000 ms hold and slide-out chain as the Normal banner,
                    // applied to the CP banner.
                    cpEnterBannerView.animate().translationX(0f).setDuration(200).withEndAction {
                        cpEnterBannerView.animate().setDuration(3000).withEndAction {
                            cpEnterBannerView.animate().translationX(-translationX).setDuration(200).withEndAction {
                                cpEnterBannerView.isVisible = false
                                config.playListener?.onComplete()
                                listener?.onComplete()
                            }.start()
                        }.start()
                    }.start()
                }
                else -> {
                    // With no banner type to show, loop mode completes at once after hiding both
                    // banners.
                    cpEnterBannerView.setGone()
                    enterBannerView.setGone()
                    config.playListener?.onComplete()
                    listener?.onComplete()
                }
            }
            return
        }
        val video = config.path
        // Starting listener that only forwards results; the customized, family and banner steps
        // below may each replace it, and the last one assigned is handed to EffectView.
        var effectListener: EffectListener = ForwardCallback(config, listener)
        // 定制用户视图没有自己的时长时，随特效结束一起淡出
        val customizedUserViewEndWithEffect = BooleanRef()
        // 座驾定制用户部分
        val carCustomizedUserViewConfig = config.goodsConfig?.carCustomizedConfig
        if (carCustomizedUserViewConfig != null) {
            val enterTs = carCustomizedUserViewConfig.enterTs
            val duration = carCustomizedUserViewConfig.duration
            val startMarginRatio: Float? = carCustomizedUserViewConfig.startMarginRatio
            val bottomMarginRatio: Float? = carCustomizedUserViewConfig.bottomMarginRatio
            // Made visible but transparent so it can be measured and positioned before
            // positionCustomizedUser fades it in at enterTs.
            carCustomizedUserView.alpha = 0f
            carCustomizedUserView.setVisible()
            // Attached only once and reused by later plays; being added after effectView, it draws
            // above the animation.
            if (carCustomizedUserView.parent == null) {
                addView(carCustomizedUserView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            carCustomizedUserView.bindCarConfig(carCustomizedUserViewConfig, config.userEnterAttr)
            // Without its own duration the overlay must disappear when the effect ends, so this
            // listener fades it out over 500 ms, at once on completion or after a 3000 ms hold on
            // error, and then forwards the result.
            if (duration == null) {
                effectListener = object : EffectListener {
                    override fun onComplete() {
                        carCustomizedUserView.animate().alpha(0f).setDuration(500).setStartDelay(0)
                            .withEndAction {
                                carCustomizedUserView.setGone()
                                config.playListener?.onComplete()
                                listener?.onComplete()
                            }.start()
                    }

                    override fun onError(code: Int) {
                        carCustomizedUserView.animate().alpha(0f).setDuration(500).setStartDelay(3000)
                            .withEndAction {
                                carCustomizedUserView.setGone()
                                config.playListener?.onError(code)
                                listener?.onError(code)
                            }.start()
                    }
                }
            }
            // Posted so the overlay has its measured height after bindCarConfig before its center
            // is computed.
            carCustomizedUserView.post {
                positionCustomizedUser(
                    this,
                    startMarginRatio,
                    bottomMarginRatio,
                    duration,
                    enterTs,
                    customizedUserViewEndWithEffect
                )
            }
        }
        // 家族横幅部分
        val familyInfo = config.userEnterAttr.familyInfo
        // The family banner shows only when familyInfo exists and the attributes report it
        // complete; otherwise it is hidden.
        if (familyInfo != null && config.userEnterAttr.isFamilyInfoComplete()) {
            // A missing config falls back to a default FamilyEnterConfig, whose enterTs becomes
            // the fade-in delay.
            val familyConfig = config.userEnterAttr.familyEnterConfig ?: FamilyEnterConfig()
            val enterTs = familyConfig.enterTs
            familyEnterView.alpha = 0f
            familyEnterView.setVisible()
            familyEnterView.bindFamily(
                familyInfo.toFamilyInfo(),
                config.userEnterAttr.roomUserInfo?.userInfo,
                familyConfig
            )
            if (familyEnterView.parent == null) {
                addView(familyEnterView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                familyEnterView.layoutParams = (familyEnterView.layoutParams as LayoutParams).apply {
                    gravity = Gravity.BOTTOM
                }
            }
            // Fades the family banner out over 500 ms, at once on completion or after a 3000 ms
            // hold on error, then forwards the result; a Normal or CP banner below replaces this
            // listener with CustomizedEndCallback, which hides the family banner itself.
            effectListener = object : EffectListener {
                override fun onComplete() {
                    familyEnterView.animate().alpha(0f).setDuration(500L).setStartDelay(0L)
                        .withEndAction {
                            familyEnterView.setGone()
                            config.playListener?.onComplete()
                            listener?.onComplete()
                        }
                        .start()
                }

                override fun onError(code: Int) {
                    familyEnterView.animate().alpha(0f).setDuration(500L).setStartDelay(3000L)
                        .withEndAction {
                            familyEnterView.setGone()
                            config.playListener?.onError(code)
                            listener?.onError(code)
                        }
                        .start()
                }
            }
            // Posted 500 ms fade-in whose start is delayed by enterTs milliseconds.
            familyEnterView.post {
                familyEnterView.animate().alpha(1f).setDuration(500L).setStartDelay(enterTs)
                    .start()
            }
        } else {
            familyEnterView.setGone()
        }
        // 普通/CP 横幅部分
        when (config.bannerType) {
            CarBannerType.Normal -> {
                // The leave set is handed to CustomizedEndCallback right away but only receives
                // its animators when the posted runnable runs; both sets are copied into the
                // fields there so stop() can cancel them.
                val enterAnimatorSet = AnimatorSet()
                val leaveAnimatorSet = AnimatorSet()
                val layoutParams = enterBannerView.layoutParams as LayoutParams
                if (config.repeatCount == 0) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.gravity = Gravity.TOP or Gravity.START
                    layoutParams.topMargin = config.repeatCount
                }
                enterBannerView.layoutParams = layoutParams
                enterBannerView.isVisible = true
                enterBannerView.alpha = 0f
                // Posted so the banner is laid out with its new gravity and margin before
                // animating; the enter set fades 0 to 1 while sliding from translationX to 0 in
                // 200 ms, and the leave set mirrors it out to -translationX.
                enterBannerView.post {
                    val enterAnimator1 = ObjectAnimator.ofFloat(
                        enterBannerView,
                        "translationX",
                        translationX,
                        0f
                    ).setDuration(200)
                    val enterAnimator2 = ObjectAnimator.ofFloat(
                        enterBannerView,
                        "alpha",
                        0f,
                        1f
                    ).setDuration(200)
                    val leaveAnimator1 = ObjectAnimator.ofFloat(
                        enterBannerView,
                        "translationX",
                        0f,
                        -translationX
                    ).setDuration(200)
                    val leaveAnimator2 = ObjectAnimator.ofFloat(
                        enterBannerView,
                        "alpha",
                        1f,
                        0f
                    ).setDuration(200)
                    this.enterAnimatorSet = enterAnimatorSet
                    this.leaveAnimatorSet = leaveAnimatorSet
                    enterAnimatorSet.playTogether(enterAnimator1, enterAnimator2)
                    leaveAnimatorSet.playTogether(leaveAnimator1, leaveAnimator2)
                    enterAnimatorSet.start()
                }
                // At the end of the effect, the Normal banner also hides the customized overlay
                // and the family banner. The CP banner below does the same.
                effectListener =
                    CustomizedEndCallback(leaveAnimatorSet, customizedUserViewEndWithEffect, this, config, listener)
            }
            CarBannerType.CP -> {
                // Same enter and leave set build as the Normal banner, applied to
                // cpEnterBannerView.
                val enterAnimatorSet = AnimatorSet()
                val leaveAnimatorSet = AnimatorSet()
                val layoutParams = cpEnterBannerView.layoutParams as LayoutParams
                if (config.repeatCount == 0) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.gravity = Gravity.TOP or Gravity.START
                    layoutParams.topMargin = config.repeatCount
                }
                cpEnterBannerView.layoutParams = layoutParams
                cpEnterBannerView.isVisible = true
                cpEnterBannerView.alpha = 0f
                cpEnterBannerView.post {
                    val enterAnimator1 = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "translationX",
                        translationX,
                        0f
                    ).setDuration(200)
                    val enterAnimator2 = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "alpha",
                        0f,
                        1f
                    ).setDuration(200)
                    val leaveAnimator1 = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "translationX",
                        0f,
                        -translationX
                    ).setDuration(200)
                    val leaveAnimator2 = ObjectAnimator.ofFloat(
                        cpEnterBannerView,
                        "alpha",
                        1f,
                        0f
                    ).setDuration(200)
                    this.enterAnimatorSet = enterAnimatorSet
                    this.leaveAnimatorSet = leaveAnimatorSet
                    enterAnimatorSet.playTogether(enterAnimator1, enterAnimator2)
                    leaveAnimatorSet.playTogether(leaveAnimator1, leaveAnimator2)
                    enterAnimatorSet.start()
                }
                effectListener =
                    CustomizedEndCallback(leaveAnimatorSet, customizedUserViewEndWithEffect, this, config, listener)
            }
            else -> {
                // No banner: both banner views are hidden and the listener chosen above stays in
                // effect.
                cpEnterBannerView.setGone()
                enterBannerView.setGone()
            }
        }
        // Only MP4, SVGA and TC are enqueued on EffectView with the chosen listener; any other
        // animType reports completion at once without calling the chosen listener.
        effectView.play()
        when (config.animType) {
            EffectAnimType.MP4, EffectAnimType.SVGA, EffectAnimType.TC -> {
                effectView.enqueue(
                    WeEffectEntity(
                        path = video,
                        loop = config.loop,
                        scaleType = config.scaleType,
                        playListener = effectListener
                    )
                )
            }
            else -> {
                config.playListener?.onComplete()
                listener?.onComplete()
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    override fun setVisibility(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    /**
     * Hides and cancels every part. ViewPropertyAnimator end actions do not run after cancel(), so
     * loop-mode completion and the chained fades are dropped, while a running leave AnimatorSet
     * still calls onAnimationEnd when cancelled, reaching the listeners added by
     * CustomizedEndCallback.
     */
    override fun stop() {
        enterBannerView.isVisible = false
        cpEnterBannerView.isVisible = false
        familyEnterView.isVisible = false
        effectView.stop()
        carCustomizedUserView.setGone()
        enterBannerView.animate().cancel()
        cpEnterBannerView.animate().cancel()
        familyEnterView.animate().cancel()
        enterAnimatorSet?.cancel()
        leaveAnimatorSet?.cancel()
    }

    /**
     * Starts the banner leave set when the effect ends and forwards the result only once that set
     * has finished; each call adds another listener to the same set before starting it.
     */
    private class BannerCallback(
        private val set: AnimatorSet,
        private val config: CarEffectConfig,
        private val listener: EffectListener?
    ) : EffectListener {
        override fun onComplete() {
            set.addListener(BannerCompleteListener(config, listener))
            set.start()
        }

        override fun onError(code: Int) {
            set.addListener(BannerErrorListener(config, code, listener))
            set.start()
        }

        private class BannerCompleteListener(
            private val config: CarEffectConfig,
            private val listener: EffectListener?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                config.playListener?.onComplete()
                listener?.onComplete()
            }
        }

        private class BannerErrorListener(
            private val config: CarEffectConfig,
            private val errorCode: Int,
            private val listener: EffectListener?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                config.playListener?.onError(errorCode)
                listener?.onError(errorCode)
            }
        }
    }

    /**
     * Final listener for Normal and CP banners: starts the leave set, and when it ends hides the
     * overlay and family banner and forwards the result. ref.element is true only when the overlay
     * had no duration of its own, in which case it is also faded here, at once on completion or
     * after 3000 ms on error.
     */
    private class CustomizedEndCallback(
        private val set: AnimatorSet,
        private val ref: BooleanRef,
        private val view: CarEffectView,
        private val config: CarEffectConfig,
        private val listener: EffectListener?
    ) : EffectListener {
        override fun onComplete() {
            set.addListener(CustomizedCompleteListener(view, config, listener))
            set.start()
            if (ref.element) {
                view.carCustomizedUserView.animate().alpha(0f).setDuration(500)
                    .setStartDelay(0).withEndAction {
                        view.carCustomizedUserView.setGone()
                    }.start()
            }
        }

        override fun onError(code: Int) {
            set.addListener(CustomizedErrorListener(view, config, code, listener))
            set.start()
            if (ref.element) {
                view.carCustomizedUserView.animate().alpha(0f).setDuration(500)
                    .setStartDelay(3000).withEndAction {
                        view.carCustomizedUserView.setGone()
                    }.start()
            }
        }

        private class CustomizedCompleteListener(
            private val view: CarEffectView,
            private val config: CarEffectConfig,
            private val listener: EffectListener?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.carCustomizedUserView.setGone()
                view.familyEnterView.setGone()
                config.playListener?.onComplete()
                listener?.onComplete()
            }
        }

        private class CustomizedErrorListener(
            private val view: CarEffectView,
            private val config: CarEffectConfig,
            private val errorCode: Int,
            private val listener: EffectListener?
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.carCustomizedUserView.setGone()
                view.familyEnterView.setGone()
                config.playListener?.onError(errorCode)
                listener?.onError(errorCode)
            }
        }
    }

    /**
     * Plain forwarder kept when no later step replaces it: config.playListener first, then
     * listener.
     */
    private class ForwardCallback(
        private val config: CarEffectConfig,
        private val listener: EffectListener?
    ) : EffectListener {
        override fun onComplete() {
            config.playListener?.onComplete()
            listener?.onComplete()
        }

        override fun onError(code: Int) {
            config.playListener?.onError(code)
            listener?.onError(code)
        }
    }

    companion object {

        private const val TAG = "CarEffectView"

        /**
         * Places the customized overlay and schedules its fades. By default its center is at half
         * the screen width, with its bottom defaultCustomizedUserViewMarginBottom above the screen
         * bottom. Ratios override each axis: startMarginRatio 0.25 on a 1080 px screen gives x
         * 270; bottomMarginRatio 0.5 with a 2001 px effect height on a 2400 px screen gives y 2400
         * - 1000 = 1400, as toInt truncates 1000.5.
         */
        private fun positionCustomizedUser(
            view: CarEffectView,
            startMarginRatio: Float?,
            bottomMarginRatio: Float?,
            effectEnd: Long?,
            customizedStartTs: Long,
            ref: BooleanRef
        ) {
            val h = view.carCustomizedUserView.height
            val x = view.screenWidth / 2 // 默认水平居中
            val y = view.screenHeight - view.defaultCustomizedUserViewMarginBottom - h / 2 // 默认在车的上方
            val sx = startMarginRatio?.let { (it * view.screenWidth).toInt() } ?: x
            val sy = bottomMarginRatio?.let {
                view.screenHeight - (it * view.effectViewHeight).toInt()
            } ?: y
            view.moveViewCenterTo(view.carCustomizedUserView, sx, sy)
            // With a duration, the overlay fades in after customizedStartTs, then waits effectEnd
            // milliseconds once fully visible and fades out over 500 ms; enterTs 1000 and duration
            // 4000 show it from 1000 ms, start the fade-out near 5500 ms and end near 6000 ms.
            if (effectEnd != null) {
                view.carCustomizedUserView.animate().alpha(1f).setDuration(500)
                    .setStartDelay(customizedStartTs).withEndAction {
                        view.carCustomizedUserView.setVisible()
                        view.carCustomizedUserView.animate().alpha(0f).setDuration(500)
                            .setStartDelay(effectEnd).withEndAction {
                                view.carCustomizedUserView.setGone()
                            }.start()
                    }.start()
            } else {
                // Without a duration the overlay stays until the effect's listener fades it; this
                // flag tells CustomizedEndCallback to do so.
                ref.element = true
                view.carCustomizedUserView.animate().alpha(1f).setDuration(500)
                    .setStartDelay(customizedStartTs).start()
            }
        }
    }
}
