/*
 * A centered confirm dialog with a positive and a negative button that each run an optional
 * caller-supplied callback and then close the dialog. The caller sets onPositive and onNegative
 * before showing it. Window size, animation, transparent background and dim are applied in
 * onStart, once the dialog's window exists.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.profile.R
import databinding.FragmentEditUserinfoThemePayToAddBinding
import dimen.dpToPx

class PayToAddGIFDialog: BaseDialogFragment(R.layout.fragment_edit_userinfo_theme_pay_to_add) {

    private val binding by viewBinding(FragmentEditUserinfoThemePayToAddBinding::bind)

    override val canceledOnTouchOutside: Boolean = true

    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    private fun resetDialogAttributes() {
        val dialog = this.dialog ?: return
        val window: Window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // The width is the smaller of dpToPx(270) and 72% of the screen width. For example, a 1000
        // px screen caps it at 720.
        val dialogWidth = (dpToPx(270)).coerceAtMost((DensityUtil.screenWidth() * 0.72f).toInt())
        // A height of -2 is WRAP_CONTENT, so the height follows the layout.
        window.setLayout(dialogWidth, -2)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attrs = window.attributes
        attrs.gravity = Gravity.CENTER
        attrs.dimAmount = 0.7f
        window.attributes = attrs
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            // The callback runs first, and dismiss follows even when no callback is set.
            btnNegative.setOnClickListener {
                onNegative?.invoke()
                dismiss()
            }
            btnPositive.setOnClickListener {
                onPositive?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are applied here rather than in initViews because the dialog and
        // its window may not exist earlier. resetDialogAttributes simply returns if either is
        // null.
        resetDialogAttributes()
    }
}
