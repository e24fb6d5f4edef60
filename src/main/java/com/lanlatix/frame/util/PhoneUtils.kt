package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Phone numbers as the login screens use them (regionCode is the ISO country, e.g. "CN"), and
 * the SIM and device facts the reports read.
 */
object PhoneUtils {

    private val util: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()

    private fun parse(phone: String?, regionCode: String?): Phonenumber.PhoneNumber? {
        if (phone.isNullOrEmpty()) return null
        return try {
            util.parse(phone, regionCode?.uppercase())
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * The number in E.164 form ("+8613800138000"), as the server takes it; the input as given
     * when it cannot be parsed.
     */
    fun getFullPhoneNumber(phone: String?, regionCode: String): String {
        return parse(phone, regionCode)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) } ?: phone.orEmpty()
    }

    fun fullPhoneNumber(phone: String?, regionCode: String): String = getFullPhoneNumber(phone, regionCode)

    fun formatPhone(phone: String?, regionCode: String): String = getFullPhoneNumber(phone, regionCode)

    /**
     * The typed number reduced to its national digits ("13800138000"); null when it is no
     * number.
     */
    fun formatPhoneNumber(phone: String?, regionCode: String): String? {
        return parse(phone, regionCode)?.let { util.getNationalSignificantNumber(it) }
    }

    /**
     * International form for showing ("+86 138 0013 8000").
     */
    fun formatForDisplay(phone: String?, regionCode: String): String? {
        return parse(phone, regionCode)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }
    }

    /**
     * National form for the edit field ("138 0013 8000").
     */
    fun formatNational(phone: String?, regionCode: String): String? {
        return parse(phone, regionCode)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }
    }

    fun isValidPhone(phone: String?, regionCode: String): Boolean {
        return parse(phone, regionCode)?.let { util.isValidNumber(it) } ?: false
    }

    private fun telephony(): TelephonyManager? {
        return try {
            AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The SIM's own number, when the phone permission is granted and the SIM holds one.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getPhoneNumber(): String? {
        return try {
            telephony()?.line1Number
        } catch (e: SecurityException) {
            null
        }
    }

    fun getSimOperator(): String = telephony()?.simOperator.orEmpty()

    /**
     * The mobile country code: the first three digits of the SIM operator.
     */
    fun getSimMcc(): String = getSimOperator().take(3)

    fun getPhoneModel(): String = Build.MODEL ?: ""
}
