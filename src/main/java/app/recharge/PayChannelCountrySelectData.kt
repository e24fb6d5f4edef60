/*
 * Carries one country code string, mapped by Gson to the selectedCountryCode JSON key.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class PayChannelCountrySelectData(
    @SerializedName("selectedCountryCode")
    private val selectedCountryCode: String
) {

}
