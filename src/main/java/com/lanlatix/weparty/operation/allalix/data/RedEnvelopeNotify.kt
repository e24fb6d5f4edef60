/*
 * Holds a red packet notification parsed by Gson from the named JSON keys, with private setters so
 * that only Gson writes the fields. Region and day default to empty strings and the numbers to 0,
 * so a missing key never leaves a null for them. The equals, hashCode and toString methods cover
 * the same nine fields, making two notifications equal by value.
 */
package com.lanlatix.weparty.operation.allalix.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedEnvelopeNotify {

    // Region
    @SerializedName("region")
    private var region: String = ""

    @SerializedName("day")
    private var day: String = ""

    // total coin amount
    @SerializedName("totalCoin")
    var totalCoin: Long = 0L
        private set

    // total number
    @SerializedName("totalNum")
    private var totalNum: Long = 0L

    @GsonNullable
    @SerializedName("id")
    var id: Long? = null
        private set
    /**
     * Same rule as in the info response: true only for exactly 0, false for a null id.
     */
    val isIdZero: Boolean
        get() = id == 0L

    // 红包子id
    @GsonNullable
    @SerializedName("subId")
    var subId: Long? = null
        private set

    // 当前用户拥有的红包数量
    @SerializedName("userRedEnvelopeNum")
    private var userRedEnvelopeNum: Int = 0

    @SerializedName("randomSec")
    var randomSec: Long = 0L
        private set

    @SerializedName("clickSpeedNum")
    var clickSpeedNum: Int = 0
        private set

    /**
     * Compares all nine fields, the strings and numbers directly and the two nullable ids with
     * null-safe equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedEnvelopeNotify) return false

        if (region != other.region) return false
        if (day != other.day) return false
        if (totalCoin != other.totalCoin) {
            return false
        }

        if (totalNum != other.totalNum) {
            return false
        }

        if (id != other.id) return false
        if (subId != other.subId) return false
        if (userRedEnvelopeNum != other.userRedEnvelopeNum) return false
        if (randomSec != other.randomSec) return false
        if (clickSpeedNum != other.clickSpeedNum) return false

        return true
    }

    /**
     * Folds the nine fields in equals order with multiplier 31; region and day are never null, so
     * they hash without a null check.
     */
    override fun hashCode(): Int {
        var result = region.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + totalCoin.hashCode()
        result = 31 * result + totalNum.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (subId?.hashCode() ?: 0)
        result = 31 * result + userRedEnvelopeNum
        result = 31 * result + randomSec.hashCode()
        result = 31 * result + clickSpeedNum
        return result
    }

    override fun toString(): String {
        return "RedEnvelopNotify(region=$region, day=$day, totalCoin=$totalCoin, totalNum=$totalNum, redPacketId=$id, redPacketSubId=$subId, userRedEnvelopeNum=$userRedEnvelopeNum, randomSec=$randomSec, clickSpeedNum=$clickSpeedNum)"
    }

}
