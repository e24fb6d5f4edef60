/*
 * Medal config that adds optional icon and badge URLs to the shared type, level and URLs.
 */
package medal.view

class MedalUrlConfig(
    medalType: Int,
    level: Int,
    val iconUrl: String?,
    val badgeUrl: String?,
    url: String,
    dynamicUrl: String?,
) : MedalDisplayConfig(medalType, level, url, dynamicUrl)
