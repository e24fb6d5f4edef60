/*
 * Gson-mapped push about a match order. It wraps the order's MatchOrderInfo with a time to live in
 * seconds, a notify type code and the taker's user type code.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MatchOrderNotify(
    @Must @SerializedName("matchOrderInfo") val matchOrderInfo: MatchOrderInfo,
    /** 推送即将过期时间：秒  */
    @Must @SerializedName("orderTTL") val orderTTL: Int,
    /** 订单通知类型  */
    @Must @SerializedName("orderNotifyType") val orderNotifyType: Int,
    /** 接单用户类型  */
    @Must @SerializedName("takeOrderUserType") val takeOrderUserType: Int,
) {

    override fun toString(): String {
        // Prints orderTTL as ttlS to keep its seconds unit visible, and the two type codes as
        // opType and userType.
        return "MatchOrderNotify(orderInfo=$matchOrderInfo, ttlS=$orderTTL, opType=$orderNotifyType, userType=$takeOrderUserType)"
    }
    
}
