/*
 * Describes one room theme skin: static and dynamic resource URLs, a local save path, raw extra
 * config text and a type string. Computed properties derive everything else on each read, namely
 * the display type, the dynamic file type, whether the dynamic URL is a web URL, and the room
 * decoration parsed from the extra config. Equality covers all five constructor values, and the
 * companion holds preset instances.
 */
package com.lanlatix.weparty.module.theme.data

import android.util.Patterns
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.storage.file.WeFile

class ThemeResource(
    /**
     * 静态皮肤的资源地址
     */
    val staticResourceUrl: String? = null,
    /**
     * 动态皮肤的资源地址
     */
    val dynamicResourceUrl: String? = null,
    /**
     * 资源文件保存的路径
     */
    var savePath: WeFile? = null,
    /**
     * 皮肤扩展数据
     */
    var themeExtraConfigInfo: String? = null,
    /**
     * 默认皮肤：空
     * 约会主题：wedding
     * 视频主题：video
     */
    val themeType: String? = null,
) {

    /**
     * 从皮肤扩展数据中解析出的房间装饰信息
     */
    val roomDecorateInfo: RoomDecorateInfo?
        get() {
            // Parses on every access with no caching; if the parse returns null, so does this
            // property.
            val extraConfig = ThemeExtraConfigInfo.parse(themeExtraConfigInfo)
            return extraConfig?.roomDecorateInfo
        }

    /**
     * 主题显示类型判断
     *  @see DisplayThemeType.Dynamic
     *  @see DisplayThemeType.Static
     *  @see DisplayThemeType.Default
     *  @see dynamicResourceUrl
     *  @see staticResourceUrl
     */
    val displayType: DisplayThemeType
        get() {
            // The dynamic URL wins: with both URLs set the result is Dynamic, with only a static
            // URL it is Static, and with both null or "" it is Default.
            if (!dynamicResourceUrl.isNullOrEmpty()) {
                return DisplayThemeType.Dynamic
            }
            if (!staticResourceUrl.isNullOrEmpty()) {
                return DisplayThemeType.Static
            }
            return DisplayThemeType.Default
        }

    /**
     * 动态主题资源类型判断
     * @see DynamicThemeResourceType
     * @see dynamicResourceUrl
     */
    val dynamicResourceType: DynamicThemeResourceType
        get() {
            return when {
                // Suffixes are matched case-sensitively at the very end, so "a.MP4" or "a.mp4?v=1"
                // falls through to UnKnow.
                dynamicResourceUrl?.endsWith(".svga") == true -> {
                    DynamicThemeResourceType.SVGA
                }
                dynamicResourceUrl?.endsWith(".mp4") == true -> {
                    DynamicThemeResourceType.MP4
                }
                else -> {
                    DynamicThemeResourceType.UnKnow
                }
            }
        }

    /**
     * 判断是否为有效的网络url
     */
    val isValidWebUrl: Boolean
        get() {
            // Only dynamicResourceUrl is checked; a theme with just a static URL reports false
            // here.
            return !dynamicResourceUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(dynamicResourceUrl).matches()
        }

    /**
     * savePath and themeExtraConfigInfo are var and take part in both equals and hashCode, so
     * changing them alters the hash of an instance already stored in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThemeResource

        if (staticResourceUrl != other.staticResourceUrl) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (savePath != other.savePath) return false
        if (themeExtraConfigInfo != other.themeExtraConfigInfo) return false
        if (themeType != other.themeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = staticResourceUrl?.hashCode() ?: 0
        result = 31 * result + (dynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + (savePath?.hashCode() ?: 0)
        result = 31 * result + (themeExtraConfigInfo?.hashCode() ?: 0)
        result = 31 * result + (themeType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThemeResource(staticResourceUrl=$staticResourceUrl, dynamicResourceUrl=$dynamicResourceUrl, savePath=$savePath, themeExtraConfigInfo=$themeExtraConfigInfo, themeType=$themeType)"
    }

    companion object {

        /**
         * EMPTY, WEDDING and VIDEO use "" for both URLs, so their displayType is Default and
         * isValidWebUrl is false; they differ only in themeType.
         */
        val EMPTY = ThemeResource("","", null, null, null)

        // 婚恋主题
        val WEDDING = ThemeResource("","", null, null, "wedding")

        val VIDEO = ThemeResource("","", null, null, "video")

        /**
         * ossService() is called while the companion is being initialized, when these presets are
         * built; HEART and STAR set both URLs, so their displayType is Dynamic.
         */
        val HEART = ThemeResource(ossService().getUrl("/room_theme/lovemic_bg.png"), ossService().getUrl("/room_theme/love_mic_dy_bg_v1.mp4"), null, null, "heart")

        val STAR = ThemeResource(ossService().getUrl("/room_theme/starmic_bg.png"), ossService().getUrl("/room_theme/star_mic_dy_bg_v1.mp4"), null, null, "star")
    }
}
