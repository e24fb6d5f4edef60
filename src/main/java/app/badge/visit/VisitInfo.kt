/*
 * Gson-mapped visit payload with count, newCount and showRed fields under their JSON keys.
 */
package app.badge.visit

import com.google.gson.annotations.SerializedName

data class VisitInfo(
    @SerializedName("count")
    val count: Int,

    @SerializedName("newCount")
    val newCount: Int,

    @SerializedName("showRed")
    val showRed: Boolean
)
