package com.lanlatix.weparty.operation.supersupporter.manager

/**
 * The super supporter manager: it asks a super supporter for a WhatsApp number (at most three
 * times, once a day) and closes that prompt again on reset.
 */
interface SuperSupporterHelper {
    fun checkAndShowDialog()

    fun showSuperSupporterInputWhatsAppDialog()

    fun reset()
}

fun getSuperSupporterManager(): SuperSupporterHelper = superSupporterManager
