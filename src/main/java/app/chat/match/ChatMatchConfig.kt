/*
 * Holds the chat-match settings read from JSON through Gson: a timeout and a polling interval in
 * seconds, a remaining count, and whether an entrance is shown. Setters are private, so values
 * come only from deserialization and keep their defaults (0, 0, 0, false) when a key is absent.
 */
package app.chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatMatchConfig {


    /**
     * 匹配超时
     */
    @SerializedName("matchTimeutSeconds")
    @Must
    var timeoutSeconds = 0L
        private set

    /**
     * 轮训间隔
     */
    @SerializedName("matchQueryInterval")
    @Must
    var queryIntervalSeconds = 0L
        private set

    /**
     * 剩余次数
     *
     */
    @SerializedName("matchChance")
    @Must
    var remainTimes = 0
        private set

    /**
     * 是否显示入口
     */
    @SerializedName("entranceVisible")
    @Must
    var isEntranceVisible = false
        private set

    /**
     * Two configs are equal only when all four fields match, so a config deserialized again with
     * the same values compares equal to an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMatchConfig) return false

        if (timeoutSeconds != other.timeoutSeconds) return false
        if (queryIntervalSeconds != other.queryIntervalSeconds) return false
        if (remainTimes != other.remainTimes) return false
        if (isEntranceVisible != other.isEntranceVisible) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using a multiplier of 31, so equal
        // configs always get equal hashes; remainTimes is an Int and is added directly.
        var result = timeoutSeconds.hashCode()
        result = 31 * result + queryIntervalSeconds.hashCode()
        result = 31 * result + remainTimes
        result = 31 * result + isEntranceVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMatchConfig(timeoutS=$timeoutSeconds, queryIntervalS=$queryIntervalSeconds, remainTimes=$remainTimes, entranceVisible=$isEntranceVisible)"
    }


}
