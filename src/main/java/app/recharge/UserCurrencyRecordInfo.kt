/*
 * Gson model of one currency balance change record.
 */
package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The wire keys coinFrom and coinTo fill lastBalance and newBalance, and channel and reason are
 * the only nullable properties.
 */
data class UserCurrencyRecordInfo(
    @SerializedName("orderId")
    val orderId: String,
    @GsonNullable
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("currencyType")
    val currencyType: Int,
    @GsonNullable
    @SerializedName("coinFrom")
    val lastBalance: Long,
    @GsonNullable
    @SerializedName("coinTo")
    val newBalance: Long,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("op")
    val op: Int,
    @SerializedName("recordTs")
    val recordTs: Long,
    @GsonNullable
    @SerializedName("reason")
    val reason: String?
)
