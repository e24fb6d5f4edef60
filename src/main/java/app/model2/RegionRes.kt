/*
 * Gson-parsed response that holds one region string under the key region.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RegionRes(@SerializedName("region") var region: String)
