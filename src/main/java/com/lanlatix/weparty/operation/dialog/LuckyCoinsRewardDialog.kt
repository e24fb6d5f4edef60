/*
 * Shows a centred reward dialog with the number num, which Router.inject fills in onCreate, and
 * closes it from its button. The window is a fixed width, wraps its content in height, has a
 * transparent background and dims what lies behind it.
 */
package com.lanlatix.weparty.operation.dialog

import activity.intToInt
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import databinding.DialogLuckyCoinsRewardBinding

class LuckyCoinsRewardDialog : BaseDialogFragment(R.layout.dialog_lucky_coins_reward) {

    private val binding: DialogLuckyCoinsRewardBinding by viewBinding(DialogLuckyCoinsRewardBinding::bind)

    /**
     * Stays 0 unless injected, and is shown as it is.
     */
    var num = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.tvRewardNum.text = num.toString()

        binding.tvButton.setOnClickListener {
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 303 passed through intToInt, and the height follows the content.
        window.setLayout(303.intToInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes.apply {
            dimAmount = 0.7f
            gravity = Gravity.CENTER
        }
        // The changed attributes are assigned back so the window applies the dim and gravity.
        window.attributes = layoutParams
    }
}
