/*
 * Gson model of a room's ranking snapshot: room id, currency type, a map of EldeViaRankData keyed
 * by string, and a timestamp. Equality and hashing use all four fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class EldeViaRank {
    // 房间ID
    @SerializedName("roomId")
    private var roomId: Long = 0

    // 货币类型
    @SerializedName("currencyType")
    private var currencyType: Int = 0

    // 排行榜
    @SerializedName("micUserValueStat")
    var micUserValueStat: Map<String, EldeViaRankData> = emptyMap()
        /**
         * After construction, only reflection such as Gson's can assign this; other code can only
         * read it.
         */
        private set

    @SerializedName("ts")
    private var ts: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EldeViaRank) return false

        if (roomId != other.roomId) return false
        if (currencyType != other.currencyType) return false
        if (micUserValueStat != other.micUserValueStat) return false
        if (ts != other.ts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + currencyType
        result = 31 * result + micUserValueStat.hashCode()
        // Example: roomId 1, currencyType 2, an empty map and ts 0 give 1, then 33, then 1023,
        // then 31713.
        result = 31 * result + ts.hashCode()
        return result
    }

    override fun toString(): String {
        return "EldeViaRankRes(roomId=$roomId, currencyType=$currencyType, rankMap=$micUserValueStat, ts=$ts)"
    }
}
