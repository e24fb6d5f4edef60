/*
 * Shows a full-screen guide dialog where closing just dismisses it, while confirming routes to the
 * email account screen and then dismisses it.
 */
package com.lanlatix.weparty.operation.teltevio.dialog

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import app.ui.binding.ConfirmDialogBinding

class EmailBindGuideDialog : BaseDialogFragment(R.layout.dialog_email_bind_guide) {
    /**
     * The tag string is kept as it stands and used as the fragment's tag value.
     */
    override val fgTag: String = "RoomCloseTipDialog"

    private val binding by viewBinding { ConfirmDialogBinding.bind(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it takes effect before the dialog window is built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // If the fragment is detached, activity is null and only dismiss runs.
            activity?.let {
                Router.createRequest(it, "/account/email/unbind").navigate()
            }
            dismiss()
        }
    }
}
