/*
 * Implements the email service contract by returning itself as the service instance.
 */
package com.lanlatix.weparty.email

import com.lanlatix.weparty.module.email.IEmailService

class EmailServiceImpl : IEmailService {

    override fun getService(): IEmailService {
        return this
    }
}
