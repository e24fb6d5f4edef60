/*
 * Full-screen-width guide dialog whose three layers pop in one after another with a combined scale
 * and fade. Tapping the content closes it. The go button closes it and then opens the dialog
 * registered at "/music/room" with extra_current_tab set to 1. resetWindowAttributes sizes the
 * window to 90% of screen height, centres it, makes its background transparent and dims what is
 * behind it.
 */
package com.lanlatix.weparty.music.local

import activity.enableMarquee
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.music.databinding.DialogShareSystemSoundGuideBinding

class ShareSystemSoundGuideDialogFragment : BaseDialogFragment(R.layout.dialog_share_system_sound_guide) {

    /**
     * Fixed when the fragment is constructed and truncated by toInt; a 2000 px screen gives 1800
     * px.
     */
    private val dialogHeight = (DensityUtil.getScreenHeight() * 0.9).toInt()

    private val binding by viewBinding(DialogShareSystemSoundGuideBinding::bind)

    private fun startAnimation(view: View, delay: Long) {
        // Hides the view and shrinks it to zero first, so it stays hidden during the start delay
        // instead of flashing at full size.
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f

        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        animatorSet.startDelay = delay
        animatorSet.start()
    }

    override fun initViews() {
        super.initViews()

        // Delays of 0, 100 and 200 ms make layer1, layer2 and layer3 appear in that order.
        startAnimation(binding.layer1, 0)
        startAnimation(binding.layer2, 100)
        startAnimation(binding.layer3, 200)

        binding.contentLayout.setOnClickListener {
            dismiss()
        }

        binding.titleTv.enableMarquee()

        binding.goButton.setOnClickListener {
            // The activity is read after dismiss. If it is null, or the router returns nothing for
            // the path, no dialog is shown.
            dismiss()
            activity?.run {
                supportFragmentManager?.let { manager ->
                    val dialogFragment = Router.instance.createInstanceByPath("/music/room") as BaseDialogFragment?
                    dialogFragment?.let {
                        val bundle = Bundle()
                        // The opened dialog receives only this int under "extra_current_tab".
                        bundle.putInt("extra_current_tab", 1)
                        it.arguments = bundle
                        it.show(manager)
                    }
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Dims the content behind the dialog to 60%.
        params.dimAmount = 0.6f
        window.attributes = params
    }
}
