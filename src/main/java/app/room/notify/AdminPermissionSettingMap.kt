/*
 * Gson-filled holder of a map from integer keys to boolean flags; equality, hashing and toString
 * use that map alone.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class AdminPermissionSettingMap {

    /**
     * This property is lateinit and only Gson sets it, so equals, hashCode and toString throw on
     * an instance whose map was never filled.
     */
    @SerializedName("configMap")
    lateinit var configMap: Map<Int, Boolean>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminPermissionSettingMap) return false

        if (configMap != other.configMap) return false

        return true
    }

    override fun hashCode(): Int {
        return configMap.hashCode()
    }

    override fun toString(): String {
        return "AdminPermissionSettingMap(configMap=$configMap)"
    }
}
