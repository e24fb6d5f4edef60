/*
 * Gson model of one currency balance with a version number.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * currencyType is a Byte here but an Int in UserCurrencyRecordInfo.
 */
data class UserVirtualCurrencyInfo(

        @SerializedName("currencyType")
        val currencyType: Byte,
        @SerializedName("currencyValue")
        val currencyValue: Long,
        @SerializedName("valueVersion")
        val valueVersion: Long
)
