/*
 * Resolves a country code and caches it in the object for the rest of the process. A fixed network
 * operator code maps straight to "HT". Otherwise the SIM's country ISO is used, upper-cased. If
 * neither yields a value, the app language manager's country code is used.
 */
package app.country

import android.content.Context
import android.telephony.TelephonyManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.weparty.App
import java.util.Locale

object CountryCodes {
    private var cachedCountryCode: String? = null

    fun getCountryCode(): String {
        // An empty cached string counts as unset, so detection runs again on the next call.
        cachedCountryCode?.takeIf { it.isNotEmpty() }?.let { return it }
        cachedCountryCode = detectCountryCode()
        if (!cachedCountryCode.isNullOrEmpty()) {
            return cachedCountryCode!!
        }
        // Fall back to the app's region when neither the operator nor the SIM gives a country
        cachedCountryCode = App.instance.languageManager.countryCode
        return cachedCountryCode!!
    }

    private fun detectCountryCode(): String? {
        if ("338050" == getNetworkOperator()) {
            return "HT"
        }
        // Any exception from the telephony lookup becomes null, which sends the caller to the
        // language fallback.
        return try {
            (AppUtil.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
                ?.simCountryIso
                ?.uppercase(Locale.US)
        } catch (_: Exception) {
            null
        }
    }
}
