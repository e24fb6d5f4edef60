/*
 * Gson model describing a room gift level-up speedup: a begin and end time, the room it is limited
 * to and a speedup factor, all Long values defaulting to 0 and compared field by field.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class RoomGiftLevelUpSpeedUp {
    /**
     * 加速开始时间
     */
    @SerializedName("speedupBegin")
    var speedupBegin: Long = 0
        /**
         * The private setters leave these fields writable only from inside the class or through
         * Gson's reflective access.
         */
        private set

    /**
     * 加速结束时间
     */
    @SerializedName("speedupEnd")
    var speedupEnd: Long = 0
        private set

    /**
     * 限制的房间id
     */
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * 速度
     */
    @SerializedName("speedupTimes")
    var speedupTimes: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGiftLevelUpSpeedUp) return false

        if (speedupBegin != other.speedupBegin) return false
        if (speedupEnd != other.speedupEnd) return false
        if (roomId != other.roomId) return false
        if (speedupTimes != other.speedupTimes) return false

        return true
    }

    override fun hashCode(): Int {
        // Each Long hashes through Long.hashCode, so an all-zero instance hashes to 0 after the
        // three multiply-by-31 steps.
        var result = speedupBegin.hashCode()
        result = 31 * result + speedupEnd.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + speedupTimes.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomGiftLevelUpSpeedUp(speedupBegin=$speedupBegin, speedupEnd=$speedupEnd, roomId=$roomId, speedupTimes=$speedupTimes)"
    }
}
