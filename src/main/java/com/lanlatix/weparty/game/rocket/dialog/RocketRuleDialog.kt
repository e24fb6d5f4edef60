/*
 * Shows the rocket game rules in a centred, fixed-size dialog with a close button. The round count
 * in the rules text comes from the fragment arguments, which Router injects in onCreate. initViews
 * then reads that count, so injection has to happen before the views are set up.
 */
package com.lanlatix.weparty.game.rocket.dialog

import activity.floatToInt
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import app.game.binding.RuleTextBinding
import resource.toResString as toResourceText
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R

class RocketRuleDialog : BaseDialogFragment(R.layout.dialog_rocket_rule) {

    private val binding: RuleTextBinding by viewBindings(RuleTextBinding::bind)

    /**
     * Stays 0 when the arguments give no usable round count.
     */
    var rocketRoundNum: Int = 0;

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }

        // The help string is formatted with the injected round number, so later changes to
        // rocketRoundNum do not update the text.
        binding.ruleText.setText(R.string.game_rocket_help.toResourceText(rocketRoundNum));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills rocketRoundNum from the fragment arguments
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Both sizes go through floatToInt before setLayout. The transparent background and the
        // 0.7 dim keep the layout's own look over a darkened screen.
        val width = 310f.floatToInt()
        val height = 404f.floatToInt()
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
