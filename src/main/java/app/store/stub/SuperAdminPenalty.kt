/*
 * Holds normal and severe penalty counts plus an admin role number, read from the JSON keys named
 * here.
 */
package app.store.stub

import com.google.gson.annotations.SerializedName

data class SuperAdminPenalty(
    @SerializedName("normalNum")
    var normalNum: Int,
    @SerializedName("severeNum")
    var severeNum: Int,
    @SerializedName("adminRole")
    var adminRole: Int
) {
    companion object {}
}
