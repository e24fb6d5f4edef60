/*
 * Shows a full-height bottom dialog with a transparent background and a 0.7 dim. It plays a reward
 * animation with the coin amount drawn over it, shows a gradient title, and closes when the
 * confirm button is pressed. The coin amount reaches the animation through the text provider,
 * which is built from coins when initViews runs.
 */
package com.lanlatix.weparty.room.game

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import app.room.binding.RewardBinding
import app.util.resource.ResourceUtil.getColorByRes
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.R

class NewUserRewardDialog : BottomDialogFragment(R.layout.dialog_new_user_reward) {

    private val binding: RewardBinding by viewBinding(RewardBinding::bind)

    /**
     * Starts at 0 and keeps that value unless Router.inject sets it from the fragment arguments.
     */
    var coins: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.svgaReward.setConfig(extraConfig)
        // The provider getter runs here, so the text uses the coins value at this moment; for
        // example, 500 gives "x500".
        binding.svgaReward.setAsset("new_user_reward.svga", dynamicProvider)
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
        // Colours pair by index with the stops 0.5, 0.6, 0.75 and 1, so both lists must keep the
        // same length.
        binding.titleText.setGradient(
            listOf(
                getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE201),
                getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFD76),
                getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7E00),
                getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDE00)
            ),
            listOf(0.5f, 0.6f, 0.75f, 1f)
        )
    }

    /**
     * A getter, so each read builds a new provider from the current coins.
     */
    private val dynamicProvider: DynamicAnimLoader
        get() = NewUserRewardDynamicProvider("x$coins")

    /**
     * Built afresh on each read, with -1 passed unchanged to AnimExtraConfig.
     */
    private val extraConfig: AnimExtraConfig
        get() = AnimExtraConfig(-1)

    override val dimAmount = 0.7f

    override val height = ViewGroup.LayoutParams.MATCH_PARENT

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Replaces the window background with transparent, so only the layout's own drawing and
        // the dim show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
