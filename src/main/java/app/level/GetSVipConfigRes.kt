/*
 * Receives the SVIP config response from Gson as a map from an integer key to SVipConfig, a
 * minimum custom emoji count and an optional privilege minimum level config. Setters are private,
 * so outside code cannot assign the fields, while Gson writes them directly.
 */
package app.level

import app.level.config.SVipConfig
import app.level.config.SvipPrivilegeMinLevelConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GetSVipConfigRes {
    /**
     * svipConfigMap is lateinit, so reading it before Gson sets it throws
     * UninitializedPropertyAccessException, and that includes reads through equals, hashCode or
     * toString.
     */
    @SerializedName("svipConfigMap")
    lateinit var svipConfigMap: Map<Int, SVipConfig>
        private set
    @SerializedName("miniCustomEmojiNum")
    var miniCustomEmojiNum: Int = 0
        private set
    @GsonNullable
    @SerializedName("privilegeMinLevel")
    var privilegeMinLevel: SvipPrivilegeMinLevelConfig? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSVipConfigRes) return false
        if (svipConfigMap != other.svipConfigMap) return false
        if (miniCustomEmojiNum != other.miniCustomEmojiNum) return false
        if (privilegeMinLevel != other.privilegeMinLevel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = svipConfigMap.hashCode()
        result = 31 * result + miniCustomEmojiNum
        // A null privilegeMinLevel contributes 0 to the hash.
        result = 31 * result + (privilegeMinLevel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetSVipConfigRes(svipConfigMap=$svipConfigMap, miniCustomEmojiNum=$miniCustomEmojiNum, privilegeMinLevel=$privilegeMinLevel)"
    }
}
