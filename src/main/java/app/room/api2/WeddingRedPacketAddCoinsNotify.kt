/*
 * Decodes a notification carrying a room id, an added amount, a current value and a current level;
 * every field except addValue can be read from outside.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

class WeddingRedPacketAddCoinsNotify {
    /**
     * The JSON key here is lowercase roomid, and Gson matches keys exactly, so a payload that uses
     * roomId would leave this at 0.
     */
    @SerializedName(value = "roomid")
    var roomId: Long = 0L
        private set

    /**
     * addValue has no getter; it shows up only in equals, hashCode and toString.
     */
    @SerializedName(value = "addValue")
    private var addValue: Long = 0L

    @SerializedName(value = "currValue")
    var currValue: Long = 0L
        private set

    @SerializedName(value = "currLevel")
    var currLevel: Int = 0
        private set

    /**
     * Every field starts at zero through the no-argument constructor, so a notification with
     * missing keys still compares and hashes without error.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeddingRedPacketAddCoinsNotify) return false

        if (roomId != other.roomId) return false
        if (addValue != other.addValue) return false
        if (currValue != other.currValue) return false
        if (currLevel != other.currLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + addValue.hashCode()
        result = 31 * result + currValue.hashCode()
        result = 31 * result + currLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeddingRedPacketAddCoinsNotify(roomId=$roomId, addValue=$addValue, currValue=$currValue, currLevel=$currLevel)"
    }
}
