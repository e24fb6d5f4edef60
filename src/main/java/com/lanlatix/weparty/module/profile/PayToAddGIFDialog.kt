/*
 * Shows a centered confirm/cancel dialog whose two buttons run optional caller-set callbacks and
 * then close it. Window size, dim and animation are applied in onStart, once the dialog's window
 * exists.
 */
package com.lanlatix.weparty.module.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import databinding.FragmentEditUserinfoThemePayToAddBinding
import dimen.dp2Px
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

class PayToAddGIFDialog() : BaseDialogFragment(R.layout.fragment_edit_userinfo_theme_pay_to_add) {

    private val binding: FragmentEditUserinfoThemePayToAddBinding by viewBinding(FragmentEditUserinfoThemePayToAddBinding::bind)

    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setWindowAnimations(R.style.CommonDialogAnim)
            // Width is 270dp capped at 72% of screen width; e.g. a 1080px screen at 3x density
            // gives min(810, 777) = 777px.
            setLayout(
                270.dp2Px().coerceAtMost((0.72f * DensityUtil.screenWidth()).toInt()),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning attributes back pushes the changed gravity and dim to the window.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }

    override val canceledOnTouchOutside: Boolean
        get() = true

    override fun initViews() {
        super.initViews()
        // The callback runs before dismiss; when it is null the button only dismisses.
        binding.tvCancel.setOnClickListener {
            this@PayToAddGIFDialog.onNegative?.invoke()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            this@PayToAddGIFDialog.onPositive?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
