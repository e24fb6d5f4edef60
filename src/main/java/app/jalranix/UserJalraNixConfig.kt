/*
 * A user config layer that adds a list of uids, which can only be set inside the class. Equality
 * and hash code use uids alone, so layers with equal uids compare equal whatever their other
 * settings are.
 */
package app.jalranix

import com.google.gson.annotations.SerializedName

class UserJalraNixConfig: JalraNixConfig() {
    @SerializedName("uids")
    var uids: List<Long> = emptyList()
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserJalraNixConfig) return false

        if (uids != other.uids) return false

        return true
    }

    override fun hashCode(): Int {
        return uids.hashCode()
    }

    override fun toString(): String {
        return "UserJalraNixConfig(uids=$uids) ${super.toString()}"
    }


}
