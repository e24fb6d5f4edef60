/*
 * Shows a full-screen dialog for a game level change described by upgradeData. It picks a state
 * animation by change type and shows a light background for types 0 and 1. The medal goes into
 * ivGameMedal for SVGA URLs and into ivGameZeroMedal otherwise, and the next level's name is
 * shown. A two-phase grow-and-settle animation then runs on the medal and the light background.
 * onViewCreated calls Router.instance.inject(this) before super. onPause pauses the SVGA views and
 * ends both animator sets, while onResume restarts only the SVGA views. Tapping the container
 * dismisses the dialog.
 */
package com.lanlatix.weparty.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import activity.isSvga
import activity.setInvisible
import activity.setVisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.level.binding.GameLevelMedalBinding
import com.lanlatix.weparty.module.level.data.GameLevelChangeNotify
import com.lanlatix.weparty.module.level.data.LuckyGameLevel
import app.util.resource.ResourceUtil

class GameLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_game_level_upgrade) {
    private val binding by viewBinding(GameLevelMedalBinding::bind)

    /**
     * Holds the grow-and-fade-in phase. It is a field so that onPause can end it.
     */
    private var animatorSet1: AnimatorSet? = null
    /**
     * Holds the settle-back phase, which is chained after animatorSet1.
     */
    private var animatorSet2: AnimatorSet? = null

    var upgradeData: GameLevelChangeNotify? = null

    // Pops both views in past full size, then settles them back to normal size
    private fun startAnimation(image: View, alphaImage: View) {
        // Each view scales from 0 to 1.1 while fading in over 750 ms, then scales from 1.1 back to
        // 1.0 over 500 ms, for 1250 ms in total.
        val scaleX1 = ObjectAnimator.ofFloat(image, "scaleX", 0f, 1.1f)
        val scaleY1 = ObjectAnimator.ofFloat(image, "scaleY", 0f, 1.1f)
        val alpha1 = ObjectAnimator.ofFloat(image, "alpha", 0f, 1f)
        val scaleX2 = ObjectAnimator.ofFloat(alphaImage, "scaleX", 0f, 1.1f)
        val scaleY2 = ObjectAnimator.ofFloat(alphaImage, "scaleY", 0f, 1.1f)
        val alpha2 = ObjectAnimator.ofFloat(alphaImage, "alpha", 0f, 1f)

        scaleX1.duration = 750
        scaleY1.duration = 750
        alpha1.duration = 750
        scaleX2.duration = 750
        scaleY2.duration = 750
        alpha2.duration = 750

        scaleX1.interpolator = AccelerateDecelerateInterpolator()
        scaleY1.interpolator = AccelerateDecelerateInterpolator()
        alpha1.interpolator = AccelerateDecelerateInterpolator()
        scaleX2.interpolator = AccelerateDecelerateInterpolator()
        scaleY2.interpolator = AccelerateDecelerateInterpolator()
        alpha2.interpolator = AccelerateDecelerateInterpolator()
        val scaleX3 = ObjectAnimator.ofFloat(image, "scaleX", 1.1f, 1f)
        val scaleY3 = ObjectAnimator.ofFloat(image, "scaleY", 1.1f, 1f)
        val scaleX4 = ObjectAnimator.ofFloat(alphaImage, "scaleX", 1.1f, 1f)
        val scaleY4 = ObjectAnimator.ofFloat(alphaImage, "scaleY", 1.1f, 1f)
        scaleX3.duration = 500
        scaleY3.duration = 500
        scaleX4.duration = 500
        scaleY4.duration = 500
        scaleX3.interpolator = AccelerateDecelerateInterpolator()
        scaleY3.interpolator = AccelerateDecelerateInterpolator()
        scaleX4.interpolator = AccelerateDecelerateInterpolator()
        scaleY4.interpolator = AccelerateDecelerateInterpolator()

        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()
        animatorSet1?.playTogether(scaleX1, scaleY1, alpha1)
        // A second playTogether call adds the alphaImage animators to the same set, so all six
        // phase-one animators start together.
        animatorSet1?.playTogether(scaleX2, scaleY2, alpha2)
        // after(animatorSet1) makes the four settle animators wait until the grow phase has
        // finished.
        animatorSet2?.play(scaleX3)?.with(scaleY3)?.with(scaleX4)?.with(scaleY4)
            ?.after(animatorSet1)
        animatorSet1?.start()
        animatorSet2?.start()
    }

    override fun initViews() {
        with(binding) {
            ViewClickUtil.setClickListener(container) {
                dismiss()
            }

            upgradeData?.let { data ->
                val levelSvga = when (data.type) {
                    0 -> {
                        "game_keep_it.svga"
                    }
                    1 -> {
                        "game_level_up.svga"
                    }
                    2 -> {
                        "game_level_dropped.svga"
                    }
                    else -> ""
                }
                wsvGameLevelState.setAsset(levelSvga)

                // Only the keep and level-up states show the light background
                val medalLightBg = when (data.type) {
                    0, 1 -> "svip_upgrade_light_bg.svga"
                    else -> ""
                }
                // For type 2 or an unknown type the name is blank and the background is hidden.
                // onPause and onResume check isVisible, so a hidden background is neither paused
                // nor restarted.
                if (medalLightBg.isBlank()) {
                    wsvLightBg.setInvisible()
                } else {
                    wsvLightBg.setAsset(medalLightBg)
                }

                // SVGA URLs are shown through ivGameMedal.setUrl. Any other URL hides ivGameMedal
                // and is loaded into ivGameZeroMedal with setImageUrl.
                val isSvga: Boolean = data.gameMedalUrl.isSvga()
                if(isSvga){
                    ivGameMedal.setVisible()
                    ivGameMedal.setUrl(data.gameMedalUrl)
                }else{
                    ivGameMedal.setInvisible()
                    ivGameZeroMedal.setVisible()
                    ivGameZeroMedal.setImageUrl(data.gameMedalUrl)

                }
                // nextLevel is compared with the values of LEVEL_6 down to LEVEL_2. Any other
                // value falls through to the bronze name.
                val level = when(data.nextLevel){
                    LuckyGameLevel.LEVEL_6.value -> ResourceUtil.getString(R.string.game_level_king)
                    LuckyGameLevel.LEVEL_5.value -> ResourceUtil.getString(R.string.game_level_diamonds)
                    LuckyGameLevel.LEVEL_4.value -> ResourceUtil.getString(R.string.game_level_platinum)
                    LuckyGameLevel.LEVEL_3.value -> ResourceUtil.getString(R.string.game_level_gold)
                    LuckyGameLevel.LEVEL_2.value -> ResourceUtil.getString(R.string.game_level_silver)
                    else -> ResourceUtil.getString(R.string.game_level_bronze)
                }
                tvGameLevel.text = level
                tvGameLevelTips.text = ResourceUtil.getString(R.string.game_level_upgrade_tip)
                // Animates whichever medal view was made visible above. wsvLightBg is animated
                // alongside it even when it is hidden.
                val animationView = if (binding.ivGameMedal.visibility == View.INVISIBLE) binding.ivGameZeroMedal else binding.ivGameMedal
                startAnimation(animationView, wsvLightBg)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun onPause() {
        super.onPause()
        with(binding){
            if (wsvLightBg.isVisible) wsvLightBg.pauseAnimation()
            wsvGameLevelState.pauseAnimation()
            ivGameMedal.pauseAnimation()
        }
        // end() jumps each set to its final values. Ending animatorSet1 first leaves scale at 1.1,
        // and ending animatorSet2 then settles it at 1.0. The sets are not restarted in onResume.
        animatorSet1?.end()
        animatorSet2?.end()

    }

    override fun onResume() {
        super.onResume()
        with(binding){
            if (wsvLightBg.isVisible) wsvLightBg.startAnimation()
            wsvGameLevelState.startAnimation()
            ivGameMedal.startAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super.onViewCreated, so fields such as upgradeData are filled
        // before anything super triggers.
        Router.instance.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
