/*
 * Shows a small progress dialog with optional text. Builder copies the text and both listeners
 * into a new instance. onViewCreated then shows or hides the text, and onStart sizes the window
 * and sets up cancelling. onDismiss forwards to the dismiss callback after the base handling.
 */
package com.lanlatix.frame.commonui.widget

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutProgressDialogBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil

class ProgressDialog : BaseDialogFragment(R.layout.layout_progress_dialog) {

    companion object {
        const val TAG = "ProgressDialog"
    }

    private val binding by viewBinding(LayoutProgressDialogBinding::bind)

    /**
     * Read only in onViewCreated, so it must be set before the view is created; later changes are
     * not shown.
     */
    var text: CharSequence? = null

    var onDismissListener: (() -> Unit)? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null

    override val fgTag: String = TAG

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // Width wraps the content and height is fixed at 120dp converted to pixels. The colour 0
        // background is fully transparent.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(120f))
        window?.setBackgroundDrawable(ColorDrawable(0))
        val params = window?.attributes
        window?.attributes = params

        dialog?.let {
            // The back key cancels but a touch outside does not. The cancel listener is read each
            // time onStart runs.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setOnCancelListener(onCancelListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or empty text hides the label entirely instead of showing a blank line.
        if (text.isNullOrEmpty()) {
            binding.tvText.visibility = View.GONE
        } else {
            binding.tvText.visibility = View.VISIBLE
            binding.tvText.text = text
        }
    }

    /**
     * Only text has a chained setter; the listeners are assigned through the properties before
     * calling build.
     */
    class Builder {
        var text: CharSequence? = null
        var onDismissListener: (() -> Unit)? = null
        var onCancelListener: DialogInterface.OnCancelListener? = null

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

        /**
         * Each call returns a new dialog holding the builder's current values.
         */
        fun build(): ProgressDialog {
            return ProgressDialog().apply {
                text = this@Builder.text
                onDismissListener = this@Builder.onDismissListener
                onCancelListener = this@Builder.onCancelListener
            }
        }
    }
}
