/*
 * Holds one user's game level record as parsed from JSON: current level, score and stars, the
 * neighbouring levels with their scores, and the expiry and time fields. equals compares all
 * eleven fields, and hashCode mixes the same eleven in the same order, so equal records hash
 * alike. Defaults differ: starNum, lastGameLevel and nextGameLevel start at 1, while the rest
 * start at 0. A record parsed without one of those keys keeps that starting value.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

/**
 * @param gameLevel 用户等级
 * @param uid       用户id
 * @param expire    等级过期时间
 * @param score     用户等级分数
 * @param starNum   星级
 *
 * @param lastGameLevel 上一个等级
 * @param lastScore 分数
 * @param nextGameLevel 下一个等级
 * @param nextScore 分数
 */
class UserGameLevelInfo {
    @SerializedName("uid")
    var uid: Long = 0

    @SerializedName("gameLevel")
    var gameLevel: Int = 0

    /**
     * 过期时间
     */
    @SerializedName("expire")
    var expire: Long = 0L

    @SerializedName("score")
    var score: Long = 0

    /**
     * 星级
     */
    @SerializedName("starNum")
    var starNum: Int = 1

    /**
     * 上一个等级
     */
    @SerializedName("lastGameLevel")
    var lastGameLevel: Int = 1

    /**
     * 上一个等级分数
     */
    @SerializedName("lastScore")
    var lastScore: Long = 0

    /**
     * 下一个等级
     */
    @SerializedName("nextGameLevel")
    var nextGameLevel: Int = 1

    /**
     * 下一个等级分数
     */
    @SerializedName("nextScore")
    var nextScore: Long = 0

    /**
     * levelTime and createTime are plain Longs with no unit fixed in this class, and both take
     * part in equals and hashCode.
     */
    @SerializedName("levelTime")
    var levelTime: Long = 0

    @SerializedName("createTime")
    var createTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGameLevelInfo) return false

        if (uid != other.uid) return false
        if (gameLevel != other.gameLevel) return false
        if (expire != other.expire) return false
        if (score != other.score) return false
        if (starNum != other.starNum) return false
        if (lastGameLevel != other.lastGameLevel) return false
        if (lastScore != other.lastScore) return false
        if (nextGameLevel != other.nextGameLevel) return false
        if (nextScore != other.nextScore) return false
        if (levelTime != other.levelTime) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + gameLevel
        // A Long hashes as the xor of its high and low 32 bits: expire 5000000000 gives 705032705,
        // while a positive value below 2^32 hashes to itself.
        result = 31 * result + expire.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + starNum
        result = 31 * result + lastGameLevel
        result = 31 * result + lastScore.hashCode()
        result = 31 * result + nextGameLevel
        result = 31 * result + nextScore.hashCode()
        result = 31 * result + levelTime.hashCode()
        result = 31 * result + createTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserGameLevelInfo(uid=$uid, gameLevel=$gameLevel, expire=$expire, score=$score, starNum=$starNum, lastGameLevel=$lastGameLevel, lastScore=$lastScore, nextGameLevel=$nextGameLevel, nextScore=$nextScore, levelTime=$levelTime, createTime=$createTime)"
    }
}
