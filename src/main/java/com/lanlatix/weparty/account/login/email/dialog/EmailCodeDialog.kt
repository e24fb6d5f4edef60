/*
 * Shows a non-cancelable CommonDialog whose message comes from a string resource filled with the
 * app name and the email. The first place the email text appears in that message is coloured with
 * a foreground span.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import app.util.resource.ResourceUtil

/**
 * Tells the user that a verification code was sent to the e-mail address.
 */
object EmailCodeDialog {
    fun showSendCodeDialog(
        email: String,
        appName: String,
        supportFragmentManager: FragmentManager
    ) {
        val emailResColor = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
        var dialogEmailContentStr = ResourceUtil.getString(com.lanlatix.weparty.account.R.string.account_login_send_code_dialog_prompt, appName, email)
        val emailContentBuilder = SpannableStringBuilder(dialogEmailContentStr)
        val emailIndex = dialogEmailContentStr.indexOf(email)
        emailContentBuilder.setBuilderSpanSafe(emailResColor, emailIndex, emailIndex + email.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        CommonDialog.Builder()
            .setMessage(emailContentBuilder)
            .setCancelable(false)
            .build()
            .show(supportFragmentManager)
    }
}
