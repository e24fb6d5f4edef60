/*
 * Holds a red packet info response parsed by Gson from the JSON key in each SerializedName. Gson
 * fills the fields by reflection, so setters are private and callers only read; keys missing from
 * the JSON keep the declared defaults of 0 or null. Some fields stay private and are reached only
 * through derived flags or through equals, hashCode and toString. Those three methods all cover
 * the same fifteen fields, so two parsed responses compare by value.
 */
package com.lanlatix.weparty.operation.allalix.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedEnvelopeInfoRsp {

    @SerializedName("currentCoin")
    var currentCoin: Long = 0L
        private set

    @SerializedName("currentNum")
    private var currentNum: Long = 0L

    @SerializedName("delaySec")
    private var delaySec: Long = 0L

    @SerializedName("randomSec")
    private var randomSec: Long = 0L

    // 红包ID
    @GsonNullable
    @SerializedName("id")
    var id: Long? = null
        private set
    /**
     * True only for an id of exactly 0; a null id gives false.
     */
    val isIdZero: Boolean
        get() = id == 0L

    // 红包子id
    @GsonNullable
    @SerializedName("subId")
    var subId: Long? = null
        private set

    // 状态 1：进行中
    @SerializedName("status")
    private var status: Int = 0
    /**
     * Matches status 1, which the field's comment marks as in progress; any other value, including
     * the default 0, gives false.
     */
    val isStatusActive: Boolean
        get() = status == 1

    @GsonNullable
    @SerializedName("got")
    private var got: Int? = null
    /**
     * True only when got is present and equal to 0; a missing got stays null and gives false.
     */
    val isGotZero: Boolean
        get() = got == 0

    @GsonNullable
    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("targetVal")
    var targetVal: Long = 0L
        private set

    @SerializedName("totalCoin")
    var totalCoin: Long = 0L
        private set

    @SerializedName("totalNum")
    private var totalNum: Long = 0L

    @GsonNullable
    @SerializedName("userList")
    var userList: List<RedEnvelopeUser>? = null
        private set

    // 当前用户拥有的红包数量
    @SerializedName("userRedEnvelopeNum")
    var userRedEnvelopeNum: Int = 0
        private set

    @GsonNullable
    @SerializedName("self")
    var self: RedEnvelopeUser? = null
        private set

    /**
     * Short-circuits on identity and type, then returns false at the first differing field;
     * nullable fields use Kotlin's null-safe equality, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedEnvelopeInfoRsp) return false

        if (currentCoin != other.currentCoin) {
            return false
        }

        if (currentNum != other.currentNum) {
            return false
        }

        if (delaySec != other.delaySec) return false
        if (randomSec != other.randomSec) return false
        if (id != other.id) return false
        if (subId != other.subId) return false
        if (status != other.status) return false
        if (got != other.got) return false
        if (token != other.token) return false
        if (targetVal != other.targetVal) {
            return false
        }

        if (totalCoin != other.totalCoin) {
            return false
        }

        if (totalNum != other.totalNum) {
            return false
        }

        if (userRedEnvelopeNum != other.userRedEnvelopeNum) return false
        if (userList != other.userList) return false
        if (self != other.self) return false

        return true
    }

    /**
     * Folds the fields used by equals, in the same order, with multiplier 31; nulls contribute 0,
     * and the Int fields status and userRedEnvelopeNum are added directly, so equal objects always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = currentCoin.hashCode()
        result = 31 * result + currentNum.hashCode()
        result = 31 * result + delaySec.hashCode()
        result = 31 * result + randomSec.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (subId?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (got?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + targetVal.hashCode()
        result = 31 * result + totalCoin.hashCode()
        result = 31 * result + totalNum.hashCode()
        result = 31 * result + userRedEnvelopeNum
        result = 31 * result + (userList?.hashCode() ?: 0)
        result = 31 * result + (self?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels id, subId and self as redPacketId, redPacketSubId and selfInfo, names that differ
        // from their JSON keys.
        return "RedEnvelopeInfoRsp(currentCoin=$currentCoin, currentNum=$currentNum, delaySec=$delaySec, randomSec=$randomSec, redPacketId=$id, redPacketSubId=$subId, status=$status, got=$got, token=$token, targetVal=$targetVal, totalCoin=$totalCoin, totalNum=$totalNum, userRedEnvelopeNum=$userRedEnvelopeNum, userList=$userList, selfInfo=$self)"
    }

}
