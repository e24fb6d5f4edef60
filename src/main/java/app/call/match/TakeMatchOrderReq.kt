/*
 * Request body for taking a match order, so callers pass only the order id and the taker type. The
 * platform and clientVersion defaults are read from AppBaseHolder.appId and
 * AppContextHolder.versionCode each time one is built without those arguments.
 */
package app.call.match

import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * 接单请求
 *
 * @param orderId 订单ID
 * @param takeOrderUserType 接单用户类型
 * */
data class TakeMatchOrderReq(
    @SerializedName("matchOrderId") val orderId: String,
    @SerializedName("takeOrderUserType") val takeOrderUserType: Int,
    @SerializedName("platform") val platform: String = AppBaseHolder.appId,
    @SerializedName("clientVersion") val clientVersion: Int = AppContextHolder.versionCode,
) {

    override fun toString(): String {
        // The orderId field is sent under the JSON key matchOrderId.
        return "TakeMatchOrderReq(orderId=$orderId, userType=$takeOrderUserType, platform=$platform, clientVersion=$clientVersion)"
    }

}
