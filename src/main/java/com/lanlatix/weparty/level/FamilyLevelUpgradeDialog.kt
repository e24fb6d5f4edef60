/*
 * Shows a full-screen dialog for a family level change. It picks a title animation and an optional
 * light background by change type, plays the medal effect from its URL, and shows the next level's
 * name and a tip line. It then scales and fades the medal and background in. upgradeData must be
 * set, either by the caller or by FamilyLevelUpgradeDialog_IBinder through Router injection in
 * onViewCreated, before initViews uses it. onPause and onResume pause and restart the animations,
 * and the medal is released and played again, tracked by medalReleased.
 */
package com.lanlatix.weparty.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setThrottleClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.effect.EffectPlayer
import com.lanlatix.weparty.level.data.LevelChange
import app.level.binding.FamilyLevelDialogBinding
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.level.data.FamilyLevel
import com.lanlatix.weparty.module.level.data.FamilyLevelChangeNotify
import app.util.resource.ResourceUtil
import activity.setInvisible

class FamilyLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_family_level_upgrade) {

    companion object {
        const val TAG = "FamilyLevelUpgradeDialog"
    }

    private val binding by viewBinding(FamilyLevelDialogBinding::bind)
    /**
     * The grow-and-fade stage, kept as a field so onPause can end it.
     */
    private var animatorSet1: AnimatorSet? = null
    /**
     * The settle-back stage, which is chained to run after animatorSet1; also kept for onPause.
     */
    private var animatorSet2: AnimatorSet? = null
    /**
     * Set once onPause releases the medal views, so onResume replays the medal effect only after a
     * real release.
     */
    private var medalReleased = false

    /**
     * When this is still null at initViews, the dialog shows only a working close button and no
     * content or animation.
     */
    var upgradeData: FamilyLevelChangeNotify? = null

    private val levelViewModel: LevelViewModel by viewModels { LevelViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the no-title full-screen theme is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        binding.ivDialogClose.setThrottleClickListener {
            dismiss()
        }

        upgradeData?.let { data ->
            var levelUpAsset = ""
            var backgroundAsset = ""
            // A type that matches no branch leaves both assets empty; for LEVEL_DOWN only the
            // title is set, so the background stays blank.
            when (data.type) {
                LevelChange.LEVEL_NO_CHANGE.value -> {
                    levelUpAsset = "svip_relegation_title.svga"
                    backgroundAsset = "svip_upgrade_light_bg.svga"
                }
                LevelChange.LEVEL_UP.value -> {
                    levelUpAsset = "svip_upgrade_title.svga"
                    backgroundAsset = "svip_upgrade_light_bg.svga"
                }
                LevelChange.LEVEL_DOWN.value -> {
                    levelUpAsset = "svip_downgrade_title.svga"
                }
            }

            binding.wsvFamilyLevelState.setAsset(levelUpAsset)
            // Once the background is hidden here, the isVisible checks in onPause and onResume
            // skip pausing and restarting it.
            if (backgroundAsset.isBlank()) {
                binding.wsvLightBg.setInvisible()
            } else {
                binding.wsvLightBg.setAsset(backgroundAsset)
            }
            // The same config is used when onResume replays the medal, so the replay matches the
            // first play.
            EffectPlayer.play(
                binding.ivFamilyMedal,
                data.levelMedalUrl,
                config = AnimExtraConfig(-1, scaleType = ImageView.ScaleType.CENTER_CROP)
            )

            // Maps nextLevel to a localized name; an unknown value gives empty text rather than
            // failing.
            val familyLevel = when (data.nextLevel) {
                FamilyLevel.Gold.value -> ResourceUtil.getString(R.string.game_level_gold)
                FamilyLevel.Silver.value -> ResourceUtil.getString(R.string.game_level_silver)
                FamilyLevel.Bronze.value -> ResourceUtil.getString(R.string.game_level_bronze)
                FamilyLevel.Iron.value -> ResourceUtil.getString(R.string.game_level_iron)
                else -> ""
            }
            binding.tvFamilyLevel.text = familyLevel
            binding.tvFamilyLevelTips.text = ResourceUtil.getString(R.string.family_level_upgrade_tips)
            // Runs even when the background is hidden, in which case only the medal's motion can
            // be seen.
            startAnimation(binding.ivFamilyMedal, binding.wsvLightBg)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a background that initViews left visible has an animation to pause.
        if (binding.wsvLightBg.isVisible) {
            binding.wsvLightBg.pauseAnimation()
        }
        binding.wsvFamilyLevelState.pauseAnimation()
        // Releasing the medal frees its effect while paused; the flag below lets onResume know it
        // must call play again.
        binding.ivFamilyMedal.releaseViews()
        medalReleased = true
        // end() jumps each animation to its final values, so the views stay at full scale and
        // alpha instead of freezing partway through.
        animatorSet1?.end()
        animatorSet2?.end()
    }

    override fun onResume() {
        super.onResume()
        if (binding.wsvLightBg.isVisible) {
            binding.wsvLightBg.startAnimation()
        }
        binding.wsvFamilyLevelState.startAnimation()
        // Reset before replaying, so a resume with no pause in between does not start the medal
        // twice.
        if (medalReleased) {
            medalReleased = false
            upgradeData?.let { data ->
                EffectPlayer.play(
                    binding.ivFamilyMedal,
                    data.levelMedalUrl,
                    config = AnimExtraConfig(-1, scaleType = ImageView.ScaleType.CENTER_CROP)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super so upgradeData is filled from the arguments before the base
        // class's view setup.
        Router.instance.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    // Grows both views slightly past full size while fading in, then settles them back to normal scale.
    private fun startAnimation(medal: View, background: View) {
        // Starting at scale 0 and alpha 0 keeps both views hidden until the animation begins.
        val medalScaleX1 = ObjectAnimator.ofFloat(medal, "scaleX", 0f, 1.1f)
        val medalScaleY1 = ObjectAnimator.ofFloat(medal, "scaleY", 0f, 1.1f)
        val medalAlpha1 = ObjectAnimator.ofFloat(medal, "alpha", 0f, 1f)

        val backgroundScaleX1 = ObjectAnimator.ofFloat(background, "scaleX", 0f, 1.1f)
        val backgroundScaleY1 = ObjectAnimator.ofFloat(background, "scaleY", 0f, 1.1f)
        val backgroundAlpha1 = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f)
        medalScaleX1.duration = 750
        medalScaleY1.duration = 750
        medalAlpha1.duration = 750
        backgroundScaleX1.duration = 750
        backgroundScaleY1.duration = 750
        backgroundAlpha1.duration = 750
        medalScaleX1.interpolator = AccelerateDecelerateInterpolator()
        medalScaleY1.interpolator = AccelerateDecelerateInterpolator()
        medalAlpha1.interpolator = AccelerateDecelerateInterpolator()
        backgroundScaleX1.interpolator = AccelerateDecelerateInterpolator()
        backgroundScaleY1.interpolator = AccelerateDecelerateInterpolator()
        backgroundAlpha1.interpolator = AccelerateDecelerateInterpolator()

        val medalScaleX2 = ObjectAnimator.ofFloat(medal, "scaleX", 1.1f, 1f)
        val medalScaleY2 = ObjectAnimator.ofFloat(medal, "scaleY", 1.1f, 1f)

        val backgroundScaleX2 = ObjectAnimator.ofFloat(background, "scaleX", 1.1f, 1f)
        val backgroundScaleY2 = ObjectAnimator.ofFloat(background, "scaleY", 1.1f, 1f)
        medalScaleX2.duration = 500
        medalScaleY2.duration = 500
        backgroundScaleX2.duration = 500
        backgroundScaleY2.duration = 500
        medalScaleX2.interpolator = AccelerateDecelerateInterpolator()
        medalScaleY2.interpolator = AccelerateDecelerateInterpolator()
        backgroundScaleX2.interpolator = AccelerateDecelerateInterpolator()
        backgroundScaleY2.interpolator = AccelerateDecelerateInterpolator()

        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()
        animatorSet1?.playTogether(medalScaleX1, medalScaleY1, medalAlpha1)
        // The second playTogether adds the background animators to the same set, so all six start
        // together and run for 750 ms.
        animatorSet1?.playTogether(backgroundScaleX1, backgroundScaleY1, backgroundAlpha1)
        // Because of after(animatorSet1), the 500 ms scale from 1.1 to 1 starts only at 750 ms, so
        // the whole sequence ends at 1250 ms.
        animatorSet2?.play(medalScaleX2)?.with(medalScaleY2)?.with(backgroundScaleX2)?.with(backgroundScaleY2)?.after(animatorSet1)

        animatorSet1?.start()
        animatorSet2?.start()
    }
}
