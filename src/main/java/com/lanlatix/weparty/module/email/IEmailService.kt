package com.lanlatix.weparty.module.email

/**
 * The e-mail module's service (EmailServiceImpl).
 */
interface IEmailService {
    fun getService(): IEmailService
}
