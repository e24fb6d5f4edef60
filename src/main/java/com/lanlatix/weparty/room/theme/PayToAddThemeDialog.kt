/*
 * Shows a confirmation dialog whose cost text is the number from ThemeModule.getThemeVersion(),
 * with confirm and cancel buttons that each run an optional caller callback and then dismiss. On
 * each onStart, the window is given the same animation, size, centring, transparent background and
 * 0.7 dim as the add-tips dialog.
 */
package com.lanlatix.weparty.room.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import activity.intToInt as toDp
import app.room.binding.CoinConfirmBinding

class PayToAddThemeDialog : BaseDialogFragment(R.layout.fragment_room_theme_pay_to_add) {

    private val binding: CoinConfirmBinding by viewBinding(CoinConfirmBinding::bind)

    /**
     * These are assigned by the caller. When one is null, its button only closes the dialog.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override val canceledOnTouchOutside: Boolean
        get() = true

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialogWindow = dialog?.window ?: return
        dialogWindow.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // The width is the value from 270.toDp(), capped at 72% of the screen width. For example,
        // a 1080-pixel screen gives a cap of 777. The height wraps the content.
        dialogWindow.setLayout(
            270.toDp().coerceAtMost((DensityUtil.screenWidth() * 0.72f).toInt()),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置窗口背景为透明
        val p = dialogWindow.attributes //获取对话框当前的参数值
        p.gravity = Gravity.CENTER
        p.dimAmount = 0.7f
        dialogWindow.attributes = p
    }

    override fun initViews() {
        super.initViews()
        // The value comes from getThemeVersion() and is turned into a string for display as the
        // cost.
        binding.costText.text = ThemeModule.getThemeVersion().toString()
        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            dismiss()
        }
        // The callback runs first and dismiss() follows, in the same order as the cancel button.
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
    }
}
