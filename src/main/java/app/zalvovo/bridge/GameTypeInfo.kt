/*
 * Wraps one Int game type serialized under "gameType"; equality, hash and text form all derive
 * from it.
 */
package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

class GameTypeInfo(
    @SerializedName("gameType")
    private val gameType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, not an instance check, so a subclass instance never
        // equals a GameTypeInfo.
        if (other == null || this::class != other::class) return false

        other as GameTypeInfo

        return this.gameType == other.gameType
    }

    override fun hashCode(): Int {
        return this.gameType
    }

    override fun toString(): String {
        return "GameTypeInfo(game=$gameType)"
    }
}
