/*
 * Gson model of the campaign and ad attribution fields decoded from a deep link.
 */
package app.facebook.utm

import com.google.gson.annotations.SerializedName

data class Utm(
    @SerializedName("campaign_id") val campaignId: String,
    @SerializedName("campaign_name") val campaignName: String,
    @SerializedName("ad_id") val adId: String,
    @SerializedName("adgroup_id") val adGroupId: String,
    @SerializedName("adgroup_name") val adGroupName: String,
    @SerializedName("campaign_group_id") val campaignGroupId: String,
    @SerializedName("campaign_group_name") val campaignGroupName: String,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("ad_objective_name") val adObjectiveName: String
) {
  companion object {
    /**
     * All-empty instance for use when there is no attribution.
     */
    val EMPTY = Utm("", "", "", "", "", "", "", "", "")
  }
  /**
   * Declared outside the primary constructor, so it is left out of equals, hashCode, toString and
   * copy.
   */
  var store: String = "gp"
}
