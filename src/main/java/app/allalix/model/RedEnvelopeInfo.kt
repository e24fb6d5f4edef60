/*
 * Describes one red envelope as Gson maps it from JSON, with a ContributionUser under self and a
 * list of them under userList.
 */
package app.allalix.model

import com.google.gson.annotations.SerializedName

/**
 * Outside code can read only id, subId, got, status, targetVal and totalCoin, but the private
 * counts, delays, token and user data still take part in data-class equality and copy.
 */
data class RedEnvelopeInfo(
    @SerializedName("currentCoin")
    private val currentCoin: Long,
    @SerializedName("currentNum")
    private val currentNum: Long,
    @SerializedName("delaySec")
    private val delaySec: Long,
    @SerializedName("randomSec")
    private val randomSec: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("subId")
    val subId: Long,
    @SerializedName("self")
    private val self: ContributionUser,
    @SerializedName("got")
    val got: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("targetVal")
    val targetVal: Long,
    @SerializedName("token")
    private val token: String,
    @SerializedName("totalCoin")
    val totalCoin: Long,
    @SerializedName("totalNum")
    private val totalNum: Long,
    @SerializedName("userList")
    private val userList: List<ContributionUser>,
    @SerializedName("userRedEnvelopeNum")
    private val userRedEnvelopeNum: Long,
)
