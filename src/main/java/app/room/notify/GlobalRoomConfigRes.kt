/*
 * Receives the configs map, which Gson parses from a JSON object by converting each key to Int.
 * Equality and hashing delegate wholly to that map.
 */
package app.room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class GlobalRoomConfigRes {
    @Must
    @SerializedName("configs")
    lateinit var configs: Map<Int, List<String>>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalRoomConfigRes) return false
        if (configs != other.configs) return false
        return true
    }

    override fun hashCode(): Int {
        return configs.hashCode()
    }

    override fun toString(): String {
        return "GlobalRoomConfigRes(configs=$configs)"
    }
}
