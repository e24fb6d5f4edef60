/*
 * Room theme update payload; image, resource URL and extra config may be null.
 */
package app.theme.model

data class ThemeUpdateNotify(
    val roomId: Long,
    val themeImg: String?,
    val dynamicResourceUrl: String?,
    val themeExtraConfigInfo: String?
)
