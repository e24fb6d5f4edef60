/*
 * Shows announcement text in a full-screen, title-less dialog with a scrollable body and a button
 * that closes it. The text is read from the fragment arguments in onCreate and put into the views
 * in initViews.
 */
package com.lanlatix.weparty.message.sessiondetail.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.message.R
import message.binding.ConfirmDialogBinding as DialogAnnouncementBinding

class AnnouncementDialogFragment : BaseDialogFragment(R.layout.dialog_announcement) {
    private val binding by viewBinding(DialogAnnouncementBinding::bind)
    /**
     * When the arguments or the key are missing, onCreate sets this to null, and the content view
     * then shows no text.
     */
    private var announcementContent: String? = ""

    companion object {
        private const val TAG = "AnnouncementDialogFragment"
        /**
         * Callers store the announcement string under this key in the arguments Bundle.
         */
        const val KEY_CONTENT = "key_content"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        announcementContent = arguments?.getString(KEY_CONTENT)
    }

    override fun initViews() {
        binding.confirmButton.setOnClickListener { dismiss() }
        // Lets long announcements scroll inside the text view itself.
        binding.content.movementMethod = ScrollingMovementMethod()
        binding.content.text = announcementContent
    }
}
