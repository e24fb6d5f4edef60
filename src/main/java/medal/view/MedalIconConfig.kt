/*
 * Icon-style medal config that reuses iconType as the medal type and always passes level 0.
 */
package medal.view

class MedalIconConfig(
    val iconType: Int,
    val iconName: String?,
    url: String,
    dynamicUrl: String?
) : MedalDisplayConfig(iconType, 0, url, dynamicUrl)
