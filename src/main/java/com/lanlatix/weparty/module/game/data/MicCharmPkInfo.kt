/*
 * Holds one mic charm PK as parsed from JSON by Gson: its game id, begin and end times, and an
 * optional nested notify payload read from the "pkInfoPush" key. Equality, hashing and toString
 * all cover the same four fields.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * @property pkGameId pk游戏id
 * @property pkBeginTime pk开始时间
 * @property pkEndTime pk结束时间
 * @property pkInfo pk信息
 */
class MicCharmPkInfo {

    @Must
    @SerializedName("pkGameId")
    lateinit var pkGameId: String


    @SerializedName("pkBeginTime")
    var pkBeginTime: Long = 0

    @SerializedName("pkEndTime")
    var pkEndTime: Long = 0


    @SerializedName("pkInfoPush")
    var pkInfo: MicCharmPkInfoNotify? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MicCharmPkInfo) return false

        if (pkGameId != other.pkGameId) return false
        if (pkBeginTime != other.pkBeginTime) return false
        if (pkEndTime != other.pkEndTime) return false
        if (pkInfo != other.pkInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading pkGameId here, as equals also does, throws if it was never assigned; a null
        // pkInfo contributes 0 to the hash.
        var result = pkGameId.hashCode()
        result = 31 * result + pkBeginTime.hashCode()
        result = 31 * result + pkEndTime.hashCode()
        result = 31 * result + (pkInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MicCharmPkInfo(pkGameId=$pkGameId, pkBeginTime=$pkBeginTime, pkEndTime=$pkEndTime, notify=$pkInfo)"
    }
}
