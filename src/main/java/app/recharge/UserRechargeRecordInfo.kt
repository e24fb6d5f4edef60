package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Several wire names differ from the properties. The reason property is read from
 * reasonFromOfficialRecharge, and coinsFrom and coinsTo come under those same keys. errorCode,
 * channel, reason, extraInfo and remark (the status text the history row shows first) are declared
 * nullable.
 */
data class UserRechargeRecordInfo(
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("goldCoins")
        val goldCoins: Long,
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("paymentType")
        val paymentType: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("ts")
        val ts: Long,
        @GsonNullable
        @SerializedName("errorCode")
        val errorCode: String?,
        @SerializedName("orderNumber")
        val orderNumber: String,
        @GsonNullable
        @SerializedName("coinsFrom")
        val coinsFrom: Long,
        @GsonNullable
        @SerializedName("coinsTo")
        val coinsTo: Long,
        @GsonNullable
        @SerializedName("channel")
        val channel: String?,
        @GsonNullable
        @SerializedName("reasonFromOfficialRecharge")
        val reason: String?,
        @GsonNullable
        @SerializedName("extraInfo")
        val extraInfo: UserRechargeRecordExtraInfo?,
        @GsonNullable
        @SerializedName("remark")
        val remark: String? = null
)
