/*
 * Response holding a user id and one balance entry per currency.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class GetUserCurrencyRes(
        @SerializedName("uid")
        val uid: Long,
        @SerializedName("currencyInfo")
        val currencyInfo: List<UserVirtualCurrencyInfo>
)
