/*
 * Holds one layer of network settings read from JSON by Gson, and merges a global layer with
 * optional country and user layers into one effective config. The merge goes field by field. A
 * non-empty user value wins, then a non-empty country value, then the global value. Entries from
 * different layers are never combined within one map or list.
 */
package app.jalranix

import com.google.gson.annotations.SerializedName

open class JalraNixConfig(
    @SerializedName("dns")
    open val dns: Map<String, String> = emptyMap(),
    @SerializedName("host")
    open val host: List<String> = emptyList(),
    @SerializedName("backup_host")
    open val backupHost: List<String> = emptyList(),
    @SerializedName("replace")
    open val replace: Map<String, String> = emptyMap(),
    @SerializedName("doh_to_ips")
    val doHToIps: Map<String, List<String>> = emptyMap()
) {
    companion object {
        /**
         * Example: user.host = [] and country.host = ["a"] gives host ["a"], while dns falls back
         * to globalConfig.dns when neither user nor country has entries.
         */
        fun merge(globalConfig: JalraNixConfig, country: JalraNixConfig?, user: JalraNixConfig?): JalraNixConfig {
            val dns = if (!user?.dns.isNullOrEmpty()) {
                // The !! is safe here because a null user makes user?.dns null, and isNullOrEmpty
                // is then true, so this branch is skipped.
                user!!.dns
            } else if (!country?.dns.isNullOrEmpty()) {
                country!!.dns
            } else {
                globalConfig.dns
            }

            val host = if (!user?.host.isNullOrEmpty()) {
                user!!.host
            } else if (!country?.host.isNullOrEmpty()) {
                country!!.host
            } else {
                globalConfig.host
            }

            val backupHost = if (!user?.backupHost.isNullOrEmpty()) {
                user!!.backupHost
            } else if (!country?.backupHost.isNullOrEmpty()) {
                country!!.backupHost
            } else {
                globalConfig.backupHost
            }

            val replace = if (!user?.replace.isNullOrEmpty()) {
                user!!.replace
            } else if (!country?.replace.isNullOrEmpty()) {
                country!!.replace
            } else {
                globalConfig.replace
            }

            val doHToIps = if (!user?.doHToIps.isNullOrEmpty()) {
                user!!.doHToIps
            } else if (!country?.doHToIps.isNullOrEmpty()) {
                country!!.doHToIps
            } else {
                globalConfig.doHToIps
            }

            return JalraNixConfig(dns,host, backupHost, replace, doHToIps)
        }
    }

    override fun toString(): String {
        return "JalraNixConfig(dns=$dns, host=$host, backupHost=$backupHost, replace=$replace), doHToIps=$doHToIps"
    }
}
