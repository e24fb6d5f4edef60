/*
 * Gson-mapped response for a call, holding the labels both users share, the peer's labels and
 * suggested topic strings.
 */
package app.call.match

import app.userlabel.UserLabel
import com.google.gson.annotations.SerializedName

data class CallTopicsRes(
    @SerializedName("commonLabels")
    val commonLabels: List<UserLabel>,
    @SerializedName("peerLabels")
    val peerLabels: List<UserLabel>,
    @SerializedName("recommendTopics")
    val recommendTopics: List<String>,
) {
    override fun toString(): String {
        // Prints recommendTopics under the shorter label topics.
        return "CallTopicsRes(commonLabels=$commonLabels, peerLabels=$peerLabels, topics=$recommendTopics)"
    }
}
