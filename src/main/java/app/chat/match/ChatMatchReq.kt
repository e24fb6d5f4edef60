/*
 * Request body for a chat match, serialized by Gson as a match id and a flag under
 * "matchFemaleOrMale" that defaults to true. Both fields are private, so the object is only built,
 * serialized and compared by value.
 */
package app.chat.match

import com.google.gson.annotations.SerializedName

/**
 * 匹配模式，是男生还是女生性别
 */
class ChatMatchReq(

        /**
         * 业务id
         */
        @SerializedName("matchId")
        private val matchId: Long,

        /**
         * 用户想匹配到的性别是否需要哪种性别
         * 女生或女神 true
         */
        @SerializedName("matchFemaleOrMale")
        private val female: Boolean = true
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMatchReq) return false
        if (matchId != other.matchId) return false
        if (female != other.female) return false
        return true
    }

    override fun hashCode(): Int {
        return matchId.hashCode() * 31 + female.hashCode()
    }

    override fun toString(): String {
        return "ChatMatchReq(matchId=$matchId, female=$female)"
    }
}
