/*
 * Shows a modal loading dialog with an animated asset and an optional text line, and reports
 * dismiss and cancel through callback fields set before it is shown. The text and listeners are
 * plain properties, set directly or copied in by Builder.build. They are applied in onViewCreated
 * and onStart. Window sizing and cancel behaviour are applied in a post to the dialog's decor
 * view, guarded by isDialogAlive, so they are skipped once the host activity or fragment has gone
 * away.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import app.binding2.LayoutProgressDialogBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment

class ProgressDialog : BaseDialogFragment(R.layout.layout_progress_dialog) {

    companion object {
        const val TAG = "ProgressDialog"
    }

    private val binding: LayoutProgressDialogBinding by viewBinding(LayoutProgressDialogBinding::bind)

    override val fgTag: String = TAG
    var text: CharSequence? = null

    var onDismissListener: (() -> Unit)? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * True only while the host activity exists and is neither finishing nor destroyed, the
     * fragment is added and not detached, and a dialog is present.
     */
    private fun isDialogAlive(): Boolean {
        val activity = activity
        return !(activity == null || activity.isFinishing || activity.isDestroyed) && isAdded && !isDetached && dialog != null
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Posted so the window is configured once it is attached. Both checks run again at
        // execution time because the fragment may have been torn down in between.
        dialog?.window?.decorView?.post {
            if (!isDialogAlive()) return@post
            if (dialog?.window?.decorView?.isAttachedToWindow != true) return@post
            dialog?.window?.apply {
                val width = WindowManager.LayoutParams.WRAP_CONTENT
                val height = DensityUtil.dpToPx(120f)
                // Width wraps content and height is fixed at 120 dp.
                setLayout(width, height)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // A back press cancels the dialog and triggers onCancelListener, but touches outside
            // it do not.
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnCancelListener(onCancelListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null or empty text hides the text view rather than showing a blank line.
        if (text.isNullOrEmpty()) {
            binding.tvText.isVisible = false
        } else {
            binding.tvText.isVisible = true
            binding.tvText.text = text
        }

        binding.loadingIv.loadAssetPath("sound_wave_loading.tcmp4")
    }

    /**
     * Copies its text and both listener fields into a fresh ProgressDialog on each build call.
     */
    class Builder {

        private var text: CharSequence? = null

        private var onDismissListener: (() -> Unit)? = null

        private var onCancelListener: DialogInterface.OnCancelListener? = null
        
        fun setText(text: CharSequence): Builder = apply { this.text = text }
        fun build(): ProgressDialog {
            return ProgressDialog().also {
                it.text = text
                it.onDismissListener = onDismissListener
                it.onCancelListener = onCancelListener
            }
        }
    }
}
