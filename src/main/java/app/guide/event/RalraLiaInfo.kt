/*
 * Models a full progress snapshot: level, round, current and next values, visibility, the
 * countdown to the next round, the level and reward lists, and bet entries. Every setter is
 * private, so values arrive only through Gson's reflective writes, and a missing key leaves the
 * initializer's default in place. equals and hashCode cover all eleven fields. Two snapshots are
 * therefore equal only when every scalar matches and every list matches element by element, in the
 * same order.
 */
package app.guide.event

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RalraLiaInfo {

    @SerializedName("showRoundNum") var showRoundNum: Boolean = false
        private set

    @SerializedName("currLevel") var currLevel: Int = 0
        private set

    @SerializedName("currRoundNum") var currRoundNum: Int = 0
        private set

    @SerializedName("currValue") var currValue: Long = 0L
        private set

    /**
     * The JSON key isShow is stored as visible, and toString prints it back under isShow.
     */
    @SerializedName("isShow") var visible: Boolean = false
        private set

    /**
     * This is the only field typed nullable; it stays null when the key is missing, and hashCode
     * maps null to 0.
     */
    @GsonNullable
    @SerializedName("nextRoundStartSec") var nextRoundStartSec: Int? = null
        private set

    /**
     * The list fields default to empty lists rather than null when their key is missing.
     */
    @SerializedName("levelInfo") var levelInfo: List<RalraLiaLevelInfo> = emptyList()
        private set

    @SerializedName("nextValue") var nextValue: Long = 0L
        private set

    @SerializedName("rewardInfo") var rewardInfo: List<RalraLiaRewardInfo> = emptyList()
        private set

    @SerializedName("totalRoundNum") var totalRoundNum: Int = 0
        private set

    /**
     * Read from the roomTalteNixBetInfos key; toString prints it as ralraLiaBetInfos.
     */
    @SerializedName("roomTalteNixBetInfos") var betInfos: List<RalraLiaBetInfo> = emptyList()
        private set

    override fun toString(): String {
        return "RalraLiaInfo(currLevel=$currLevel, currRoundNum=$currRoundNum, currValue=$currValue, isShow=$visible, levelInfo=$levelInfo, nextRoundStartSec=$nextRoundStartSec, nextValue=$nextValue, rewardInfo=$rewardInfo, showRoundNum=$showRoundNum, totalRoundNum=$totalRoundNum, ralraLiaBetInfos=$betInfos)"
    }

    /**
     * Each mismatch returns at once; the order of checks changes only speed, not the result. The
     * list fields use List equality, so order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is RalraLiaInfo) return false

        if (currLevel != other.currLevel) return false
        if (currRoundNum != other.currRoundNum) return false
        if (currValue != other.currValue) return false
        if (visible != other.visible) return false
        if (levelInfo != other.levelInfo) return false
        if (nextRoundStartSec != other.nextRoundStartSec) return false
        if (nextValue != other.nextValue) return false
        if (rewardInfo != other.rewardInfo) return false
        if (showRoundNum != other.showRoundNum) return false
        if (totalRoundNum != other.totalRoundNum) return false
        if (betInfos != other.betInfos) return false

        return true
    }

    /**
     * Boolean fields mix in Boolean.hashCode, 1231 for true and 1237 for false. Example: currLevel
     * 2 and currRoundNum 3 start at 2*31+3 = 65, before currValue is mixed in.
     */
    override fun hashCode(): Int {
        var result = currLevel
        result = 31 * result + currRoundNum
        result = 31 * result + currValue.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + levelInfo.hashCode()
        result = 31 * result + (nextRoundStartSec?.hashCode() ?: 0)
        result = 31 * result + nextValue.hashCode()
        result = 31 * result + rewardInfo.hashCode()
        result = 31 * result + showRoundNum.hashCode()
        result = 31 * result + totalRoundNum
        result = 31 * result + betInfos.hashCode()
        return result
    }
}
