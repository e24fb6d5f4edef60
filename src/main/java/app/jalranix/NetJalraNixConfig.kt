/*
 * Top-level config that adds country layers keyed by string and a list of user layers on top of
 * the inherited fields. Equality and hash code use only these two collections and ignore the
 * inherited fields.
 */
package app.jalranix

import com.google.gson.annotations.SerializedName

class NetJalraNixConfig(
    @SerializedName("country")
    val country: Map<String, JalraNixConfig> = emptyMap(),
    @SerializedName("user")
    val user: List<UserJalraNixConfig> = emptyList()
) : JalraNixConfig() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetJalraNixConfig) return false

        if (country != other.country) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetJalraNixConfig(country=$country, user=$user) ${super.toString()}"
    }
}
