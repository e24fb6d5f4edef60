/*
 * Mic-seat config response whose checks combine type and status: type 1 with status 1 makes
 * isVipMicActive true, type 2 with status 1 makes isSpecialActive true.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

data class GetVipMicConfigInfoRes(
    @SerializedName("status")
    var status: Int,
    @SerializedName("type")
    var type: Int, // 1:vip麦位 2:特殊麦位
    @SerializedName("uid")
    val uid: Long
) {
    companion object

    fun isVipMicActive() = isTypeOne() && isStatusOn()

    fun isSpecialActive() = isTypeTwo() && isStatusOn()

    fun isTypeTwo() = type == 2

    fun isStatusOn() = status == 1

    fun isTypeOne() = type == 1

    fun Boolean.toInt() = if (this) 1 else 0
}
