/*
 * Holds one mutable activity URL, mapped by Gson to the activity_url key.
 */
package app.recharge

import com.google.gson.annotations.SerializedName

data class RechargeActRebateConfig(
    @SerializedName("activity_url")
    var activityUrl: String
) {

}
