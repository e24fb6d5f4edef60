package com.lanlatix.weparty.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import app.game.binding.RuleTextBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.game.R as GameR

/**
 * The roulette's rules (/game/roulette_rule), opened by the panel's rules button. The panel hands
 * the game's rule settings as "extra_roulette_config"; they carry no field to show, so the dialog
 * shows the rule text.
 */
class RouletteRuleDialog : BaseDialogFragment(GameR.layout.dialog_roulette_rule) {

    private val binding by viewBinding(RuleTextBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.titleText.setText(R.string.room_roulette)
        binding.ruleText.setText(GameR.string.game_roulette_rule)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(DensityUtil.dp(310f), DensityUtil.dp(404f))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply { gravity = Gravity.CENTER }
    }
}
