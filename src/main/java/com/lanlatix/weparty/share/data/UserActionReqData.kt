/*
 * Request body for reporting a user action, serialized by Gson with the field name actionType.
 */
package com.lanlatix.weparty.share.data

import com.google.gson.annotations.SerializedName

// 用户行为上报请求
data class UserActionReqData(
    @SerializedName("actionType")
    val actionType: Long,
) {
    companion object {
        val ACTION_TYPE_2 = UserActionReqData(2)
        val ACTION_TYPE_3 = UserActionReqData(3)
    }
}
