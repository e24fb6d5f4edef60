/*
 * Configuration lists of coin amounts and people counts, read from the JSON keys "coins" and
 * "num".
 */
package redpacket

import com.google.gson.annotations.SerializedName

data class SendRedPacketConfig(
    @SerializedName("coins")
    val coins: List<Int>,
    @SerializedName("num")
    val numOfPeople: List<Int>
)
