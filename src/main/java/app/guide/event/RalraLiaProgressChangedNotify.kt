/*
 * Models a progress-change notify for one room: the amount just added, the resulting current
 * value, the level, the round, a ranking list and bet entries. Gson fills all seven fields;
 * toString, equals and hashCode each use every one of them.
 */
package app.guide.event

import com.google.gson.annotations.SerializedName

/**
 * Same pattern as RalraLiaInfo: serialized fields with private setters and defaults used when a
 * key is missing.
 */
class RalraLiaProgressChangedNotify {

    @SerializedName("roomId") var roomId: Long = 0
        private set

    /**
     * addValue and currValue are kept exactly as parsed; nothing here derives one from the other
     * or checks that they agree.
     */
    @SerializedName("addValue") var addValue: Long = 0
        private set

    @SerializedName("currValue") var currValue: Long = 0
        private set

    @SerializedName("currLevel") var currLevel: Int = 0
        private set

    /**
     * Compared with List equality, so the same users in a different order make two notifies
     * unequal.
     */
    @SerializedName("rankInfo") var rankInfo: List<RalraLiaRankUserInfo> = emptyList()
        private set

    @SerializedName("roundNum") var roundNum: Int = 0
        private set

    /**
     * Same roomTalteNixBetInfos key as RalraLiaInfo, printed as ralraLiaBetInfos.
     */
    @SerializedName("roomTalteNixBetInfos") var betInfos: List<RalraLiaBetInfo> = emptyList()
        private set

    override fun toString(): String {
        return "RalraLiaProgressChangedNotify(roomId=$roomId, addValue=$addValue, currValue=$currValue, currLevel=$currLevel, roundNum=$roundNum, rankInfo=$rankInfo, ralraLiaBetInfos=$betInfos)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is RalraLiaProgressChangedNotify) return false

        if (roomId != other.roomId) return false
        if (addValue != other.addValue) return false
        if (currValue != other.currValue) return false
        if (currLevel != other.currLevel) return false
        if (roundNum != other.roundNum) return false
        if (rankInfo != other.rankInfo) return false
        if (betInfos != other.betInfos) return false

        return true
    }

    /**
     * Long fields mix in Long.hashCode, the high and low 32 bits XORed together, so a small id
     * hashes to itself. Example: roomId 5 and addValue 10 give 5*31+10 = 165.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + addValue.hashCode()
        result = 31 * result + currValue.hashCode()
        result = 31 * result + currLevel
        result = 31 * result + roundNum
        result = 31 * result + rankInfo.hashCode()
        result = 31 * result + betInfos.hashCode()
        return result
    }
}
