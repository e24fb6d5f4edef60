/*
 * Response of config/getGlobalConfig as Gson maps it: config values keyed by numeric id, plus the
 * seqid echoed back. equals, hashCode and toString use both fields.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.SerializedName

class GetGlobalConfigRes {
    /**
     * Each numeric config id maps to its raw string values; GlobalConfigType.fromValue turns a key
     * back into its type. lateinit, so a response without "configs" throws on first read.
     */
    @SerializedName("configs")
    lateinit var configsMap: Map<Int,List<String>>
        private set

    @SerializedName("seqid")
    private var seqId: Long = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetGlobalConfigRes) return false

        if (configsMap != other.configsMap) return false
        if (seqId != other.seqId) return false

        return true
    }

    /**
     * Combines the map's hash with seqId's in the usual 31-multiplier pattern, matching the fields
     * equals checks.
     */
    override fun hashCode(): Int {
        var result = configsMap.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }


    override fun toString(): String {
        return "GetGlobalConfigRes(configsMap=$configsMap, seqId=$seqId)"
    }
}
