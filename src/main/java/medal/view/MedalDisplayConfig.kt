/*
 * Sealed base holding the medal type, level and image URLs shared by display configs.
 */
package medal.view

sealed class MedalDisplayConfig(
    val medalType: Int,
    val level: Int,
    val url: String,
    val dynamicUrl: String?
)
