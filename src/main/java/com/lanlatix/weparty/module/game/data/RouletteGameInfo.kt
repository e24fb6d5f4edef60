/*
 * Snapshot of one roulette round's state as parsed from JSON, plus two further slots,
 * curWeedOutPlayer and finalWinnerResultNotify, that carry no @SerializedName and may stay null.
 * equals, hashCode and toString cover all twelve fields in the same order. A round equals another
 * only when the parsed fields and both extra slots agree. configInfo and playerInfoList are
 * lateinit and must be assigned before any of these methods is called, or the read throws.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class RouletteGameInfo {

    @SerializedName("allowedBet")
    var allowedBet: Boolean = false

    @SerializedName("bonusPool")
    var bonusPool: Int = 0

    @SerializedName("configInfo")
    lateinit var configInfo: RouletteConfigInfo

    /**
     * 游戏是否进行中
     */
    @SerializedName("inProgress")
    var inProgress: Boolean = false

    /**
     * 剩余时间
     */
    @SerializedName("leftTime")
    var leftTime: Int = 0

    /**
     * 当前参与游戏下注的人数
     */
    @SerializedName("playerCount")
    var playerCount: Int = 0

    /**
     * 参与游戏下注的用户列表数据
     */
    @SerializedName("playerInfoList")
    lateinit var playerInfoList: List<RoulettePlayerInfo>

    @SerializedName("uid")
    var uid: Int = 0

    @SerializedName("winRate")
    var winRate: Int = 0

    @SerializedName("isShow")
    var isShow: Boolean = false

    /**
     * Nullable, so an instance can exist with neither value set; hashCode maps null to 0 for both
     * of these fields.
     */
    var curWeedOutPlayer: RoulettePlayerInfo? = null
    var finalWinnerResultNotify: RouletteWinnerResultNotify? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteGameInfo) return false

        if (allowedBet != other.allowedBet) return false
        if (bonusPool != other.bonusPool) return false
        if (configInfo != other.configInfo) return false
        if (inProgress != other.inProgress) return false
        if (leftTime != other.leftTime) return false
        if (playerCount != other.playerCount) return false
        // List equality goes element by element in order, so the same players in another order
        // make two infos unequal. Because RoulettePlayerInfo is a data class, each element
        // compares on all six of its properties.
        if (playerInfoList != other.playerInfoList) return false
        if (uid != other.uid) return false
        if (winRate != other.winRate) return false
        if (isShow != other.isShow) return false
        if (curWeedOutPlayer != other.curWeedOutPlayer) return false
        if (finalWinnerResultNotify != other.finalWinnerResultNotify) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allowedBet.hashCode()
        result = 31 * result + bonusPool
        result = 31 * result + configInfo.hashCode()
        result = 31 * result + inProgress.hashCode()
        result = 31 * result + leftTime
        result = 31 * result + playerCount
        result = 31 * result + playerInfoList.hashCode()
        result = 31 * result + uid
        result = 31 * result + winRate
        result = 31 * result + isShow.hashCode()
        result = 31 * result + (curWeedOutPlayer?.hashCode() ?: 0)
        result = 31 * result + (finalWinnerResultNotify?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The labels leftSecond and show print leftTime and isShow.
        return "RouletteGameInfo(allowedBet=$allowedBet, bonusPool=$bonusPool, configInfo=$configInfo, " +
                "inProgress=$inProgress, leftSecond=$leftTime, playerCount=$playerCount, " +
                "playerInfoList=$playerInfoList, uid=$uid, winRate=$winRate, show=$isShow, curWeedOutPlayer=$curWeedOutPlayer, finalWinnerResultNotify=$finalWinnerResultNotify)"
    }

}
