/*
 * Copies string arguments into a SendEmailFragment's public fields, keeping each field's current
 * value when its key is absent.
 */
package com.lanlatix.weparty.email

import com.lanlatix.frame.router.ArgumentBinder

class SendEmailFragment_IBinder : ArgumentBinder {

    override fun injectArguments(target: Any) {
        (target as SendEmailFragment).apply {
            senderEmail = arguments?.getString("extra_sender_email") ?: senderEmail
            senderPassword = arguments?.getString("extra_sender_password") ?: senderPassword
            subject = arguments?.getString("extra_subject") ?: subject
            description = arguments?.getString("extra_description") ?: description
            filePath = arguments?.getString("extra_file_path") ?: filePath
        }
    }
}
