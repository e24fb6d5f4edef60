/*
 * Handles the page's "sendEmail" call by showing the dialog routed at "/email/send" on the current
 * FragmentActivity and passing each request field as a string argument. The JS callback is never
 * resolved or rejected here, so the page gets no reply on success or when nothing is shown.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import webview.jsbridge.JSCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.web.handler.RequestHandler

class SendEmailHandler : RequestHandler<SendEmailReq, Any> {

    override val methodName: String = "sendEmail"
    override fun handle(data: SendEmailReq, callback: JSCallback<Any>?) {
        // Returns without doing anything when there is no current activity or it is not a
        // FragmentActivity.
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        // When the router returns null, no dialog is shown.
        val fragment = Router.createInstanceByPath("/email/send") as BaseDialogFragment?
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putString("extra_sender_email", data.senderEmail)
            bundle.putString("extra_sender_password", data.senderPassword)
            bundle.putString("extra_subject", data.subject)
            bundle.putString("extra_description", data.description)
            // filePath may be null, and it is then stored as a null string.
            bundle.putString("extra_file_path", data.filePath)
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager)
        }
    }
}
