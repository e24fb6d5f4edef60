/*
 * Dialog that offers the reward for a target level taken from the "extra_target_vip_level"
 * argument. initViews fills a gradient title and the level view and wires the buttons. The go
 * button routes to the level detail page with that level and the current uid. onStart sizes and
 * positions the window every time the dialog starts.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.DialogLevelUpgradeRewardBinding
import activity.applyAdaptiveGradient
import app.util.resource.ResourceUtil

class LevelUpgradeRewardDialogFragment : BaseDialogFragment(R.layout.dialog_level_upgrade_reward) {

    /**
     * Read from the arguments on every access; null when the key is absent.
     */
    val level: String?
        get() = arguments?.getString("extra_target_vip_level")

    private val binding by viewBinding(DialogLevelUpgradeRewardBinding::bind)

    /**
     * The window keeps its content width and full height, sits at the top and is transparent with
     * a 0.8 dim. Outside touches do not dismiss it.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.TOP
        layoutParams.dimAmount = 0.8f
        window.attributes = layoutParams
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        // With no current activity, initViews returns before any text or click listener is set, so
        // neither button responds.
        val activity = AppUtil.currentActivity() ?: return
        // The level string fills both format arguments; a null level gives two empty strings.
        binding.tvTitle.text = ResourceUtil.getString(
            R.string.level_upgrade_reward_title,
            level ?: "",
            level ?: ""
        )
        // The two colours run at gradient stops 0 and 1.
        binding.tvTitle.applyAdaptiveGradient(
            listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFD598),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3DB),
            ),
            listOf(0f, 1f)
        )

        val levelInt = CharSequenceUtil.parseInt(this.level)
        // Only a positive parsed level updates the view; 0 or a negative value leaves it as the
        // layout set it.
        if (levelInt > 0) {
            binding.levelView.setLevel(levelInt)
        }
        binding.ivClose.setContinuousClickListener {
            dismiss()
        }
        binding.tvGo.setContinuousClickListener {
            // Uses the activity captured when initViews ran, not the fragment's current context.
            Router.instance.createRequest(activity, "/levelDetail")
                .putExtra("extra_target_vip_level", level)
                .putExtra("extra_uid", ProfileModule.getCurrentUid())
                .navigate()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
