/*
 * Response to a read-all call giving the latest family group message index.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class ReadAllRes(
    @SerializedName("latestFamilyGroupMessageIndex")
    val latestFamilyGroupMessageIndex: Long
)
