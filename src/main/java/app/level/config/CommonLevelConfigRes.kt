/*
 * Gson model of a response holding level definitions keyed by an Int. Equality, hashing and text
 * all come from the map, which compares each CommonLevelConfigInfo by its own equals.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

class CommonLevelConfigRes {
    @SerializedName("commonLevelConfigMap")
    lateinit var commonLevelConfigMap: Map<Int, CommonLevelConfigInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonLevelConfigRes) return false

        if (commonLevelConfigMap != other.commonLevelConfigMap) return false

        return true
    }

    override fun hashCode(): Int {
        return commonLevelConfigMap.hashCode()
    }

    override fun toString(): String {
        return "CommonLevelConfigRes(" +
                "commonLevelConfigMap=$commonLevelConfigMap" +
                ")"
    }
}
