/*
 * The final player setting chosen by PlayerConfigManager: a parsed load type and an optional URL.
 */
package app.youtube.data

import com.lanlatix.weparty.youtube.data.PlayerLoadType

data class ResolvedPlayerConfig(
    val loadType: PlayerLoadType,
    val url: String?
)
