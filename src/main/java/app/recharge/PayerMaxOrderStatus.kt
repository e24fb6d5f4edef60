/*
 * Gson-mapped order status result, where only status is a non-null Kotlin type and every other
 * field may come back as null.
 */
package app.recharge

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * payAmount arrives as text rather than a number, so callers must parse it before doing any
 * arithmetic.
 */
data class PayerMaxOrderStatus(
    @SerializedName("status") val status: Int,
    @GsonNullable @SerializedName("errorCode") val errorCode: String?,
    @GsonNullable @SerializedName("errorMsg") val errorMsg: String?,
    @GsonNullable @SerializedName("payAmount") val payAmount: String?,
    @GsonNullable @SerializedName("payCurrency") val payCurrency: String?,
    @GsonNullable @SerializedName("paymentType") val paymentType: String?,
    @GsonNullable @SerializedName("orderId") val orderId: String?,
)
