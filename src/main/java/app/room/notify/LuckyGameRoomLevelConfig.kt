/*
 * Holds a single minimum level that Gson fills. Equality and hashing reduce to that Int, whose
 * hashCode is the value itself, so a minLevel of 3 hashes to 3.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class LuckyGameRoomLevelConfig {
    @SerializedName("minLevel")
    var minLevel: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGameRoomLevelConfig) return false
        return minLevel == other.minLevel
    }

    override fun hashCode(): Int {
        return minLevel.hashCode()
    }

    override fun toString(): String {
        return "LuckyGameRoomLevelConfig(minLevel=$minLevel)"
    }
}
