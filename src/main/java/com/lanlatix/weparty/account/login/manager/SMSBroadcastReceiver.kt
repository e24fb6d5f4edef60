/*
 * Receives the SMS Retriever broadcast and, on a success status, takes the first six-digit run
 * from the message body and passes it to loginApi.notifyVerifyCode.
 */
package com.lanlatix.weparty.account.login.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A missing status extra or any non-success code ends handling without forwarding
            // anything.
            if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                message?.let {
                    // Pull the six-digit verification code out of the SMS body
                    val code = "(\\d{6})".toRegex().find(it)?.value
                    if (!code.isNullOrEmpty()) {
                        loginApi.notifyVerifyCode(code)
                    }
                }
            }
        }
    }
}
