/*
 * Shows a confirmation dialog whose title, message, button texts and button visibility all come
 * from the fragment arguments, bound once in initViews. The confirm and cancel buttons run their
 * optional callbacks and then dismiss the dialog. resetWindowAttributes gives the window a fixed
 * width, a transparent background, centred placement and a dimmed backdrop.
 */
package com.lanlatix.weparty.uno.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import activity.dp
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gamehub.uno.R as UnoR
import databinding.DialogUnoGameBinding
import app.util.resource.ResourceUtil

// Uno通用确认 dialog
class UnoGameDialog : BaseDialogFragment(UnoR.layout.dialog_uno_game) {

    private val binding by viewBinding(DialogUnoGameBinding::bind)

    private var onPositive: (() -> Unit)? = null

    private var onNegative: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // Shown when the flag is true or when there are no arguments at all. A missing key reads
        // as false and hides the button.
        if (arguments?.getBoolean(KEY_SHOW_TOP_CLOSE) != false) {
            binding.closeBtn.visible()
            binding.closeBtn.setOnClickListener {
                dismiss()
            }
        } else {
            binding.closeBtn.gone()
        }
        binding.titleTv.text = arguments?.getCharSequence(KEY_TITLE)
        binding.tvMessage.text = arguments?.getCharSequence(KEY_MESSAGE)
        binding.btnConfirm.text = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        // Cancel appears only when the flag is explicitly true. No arguments or a missing key hide
        // it.
        if (arguments?.getBoolean(KEY_SHOW_CANCEL) == true) {
            binding.btnCancel.visible()
            // Falls back to the shared cancel string when no negative text was supplied.
            binding.btnCancel.text = arguments?.getCharSequence(KEY_NEGATIVE_TEXT) ?: ResourceUtil.getString(R.string.commonui_cancel)
        } else {
            binding.btnCancel.gone()
            // As the only button, confirm gets a fixed 150dp width with a 322:112 ratio, so its
            // height is about 150 × 112 / 322 ≈ 52dp.
            binding.btnConfirm.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "322:112"
                width = 150.dp
            }
        }
        // Each button runs its callback, if one is set, before dismissing.
        binding.btnConfirm.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onNegative?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is fixed at 321dp and height wraps the content.
        window.setLayout(321.dp, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.6f
        // Assigning the attributes back applies the gravity and dim changes to the window.
        window.attributes = windowParams
    }

    companion object {
        private const val KEY_SHOW_TOP_CLOSE = "show_top_close"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_SHOW_CANCEL = "show_cancel"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
    }
}
