/*
 * Shows a bottom dialog where the user types a message and emails it through EmailViewModel, using
 * the sender address, password, subject, description and file path held in public fields that
 * SendEmailFragment_IBinder fills from the fragment arguments. initViews shows the description,
 * attaches a watcher that enables the send button only for non-blank text, and binds the send
 * click. Sending shows a progress dialog and observes the view model's result for the view
 * lifecycle. It then toasts the result and closes the dialog only on success.
 */
package com.lanlatix.weparty.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import app.comment.ui.CommentInputBinding as FragmentSendEmailBinding
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.commonui.widget.ProgressDialog
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import viewmodel.ToastHelper

class SendEmailFragment : KeyboardBottomDialogFragment(R.layout.fragment_send_email) {
    companion object {
        const val TAG = "SendEmailFragment"
    }

    override val fgTag: String = TAG

    private val emailViewModel by viewModels<EmailViewModel>()

    private val binding by viewBinding(FragmentSendEmailBinding::bind)

    var senderEmail: String? = ""

    var senderPassword: String? = ""

    var subject: String? = ""

    var description: String? = ""

    var filePath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Focusing the input on each resume puts the cursor back in the message field whenever the
        // dialog returns to the foreground.
        binding.editText.requestFocus()
    }

    override fun initViews() {
        super.initViews()
        binding.descriptionView.text = description
        binding.editText.addTextChangedListener(EmailTextWatcher(this))
        binding.sendButton.setOnClickListener {
            sendEmail()
        }
    }

    private fun sendEmail() {
        // A null address or password makes the send click do nothing, with no dialog and no
        // request; the default empty string is not null, so it passes through.
        val sEmail = senderEmail ?: return
        val sPassword = senderPassword ?: return
        val progressDialog = ProgressDialog.Builder()
            .setText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_sending))
            .build()
        progressDialog.show(childFragmentManager, "ProgressDialog")
        val content = binding.editText.text.toString().trim()
        // The default subject and description apply only when those fields are null; an empty
        // string is sent unchanged.
        emailViewModel.sendEmail(sEmail, sPassword, content
            , subject ?: ResourceUtil.getString(R.string.email_default_subject)
            , description ?: ResourceUtil.getString(R.string.email_default_description)
            , filePath).observe(viewLifecycleOwner) { result ->
            progressDialog.dismiss()
            ToastHelper.showResult(result)
            // On failure the dialog stays open with the typed text, so the user can retry.
            if (result is Result2.Success) {
                dismiss()
            }
        }
    }

    // Callbacks other than afterTextChanged go to a proxy that does nothing.
    class EmailTextWatcher(private val fragment: SendEmailFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {
        // The button is enabled only when the trimmed text is non-empty, so "  " disables it and "
        // hi " enables it.
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) {
                fragment.binding.sendButton.isEnabled = false
            } else {
                val content = editable.toString().trim()
                if (content.isEmpty()) {
                    fragment.binding.sendButton.isEnabled = false
                } else {
                    fragment.binding.sendButton.isEnabled = true
                }
            }
        }
    }
}
