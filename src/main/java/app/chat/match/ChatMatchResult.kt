/*
 * Match outcome deserialized from JSON, made of a match id, a matched user id and a phase number,
 * each left at 0 when its key is missing. Private setters limit values to what Gson fills in, and
 * equals, hashCode and toString cover all three fields.
 */
package app.chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatMatchResult {
    @SerializedName("matchId")
    @Must
    var matchId = 0L
        private set

    @SerializedName("matchedUid")
    @Must
    var matchedUid = 0L
        private set

    @SerializedName("matchedPhase")
    var matchedPhase = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMatchResult) return false
        if (matchId != other.matchId) return false
        if (matchedUid != other.matchedUid) return false
        if (matchedPhase != other.matchedPhase) return false
        return true
    }

    override fun hashCode(): Int {
        var result = matchId.hashCode()
        result = 31 * result + matchedUid.hashCode()
        result = 31 * result + matchedPhase
        return result
    }

    override fun toString(): String {
        return "ChatMatchResult(matchId=$matchId, matchedUid=$matchedUid, matchedPhase=$matchedPhase)"
    }

}
