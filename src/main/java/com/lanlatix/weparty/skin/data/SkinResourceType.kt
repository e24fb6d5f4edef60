/*
 * Lists skin theme resources, each with a type key, and maps each one plus a selected state to the
 * file name used for that resource.
 */
package com.lanlatix.weparty.skin.data

/**
 * 主题资源
 *
 * @param type 资源类型标识
 */
enum class SkinResourceType(val type: String) {
    // APP 首页背景图
    AppHomeBg("homeBg"),

    // APP 除首页外的页面背景图
    AppOtherBg("otherBg"),

    // 首页tab背景
    AppHomeTabBg("homeTabBg"),

    // 首页tab icon
    AppHomeTabHomeIc("homeTabIc"),
    AppHomeTabMomentIc("momentIc"),
    AppHomeTabSquareIc("squareIc"),
    AppHomeTabMessageIc("messageIc"),
    AppHomeTabMeIc("meIc"),

    // 设置icon
    SettingIc("settingIc"),
    FeedBackIc("feedBackIc"),
    LanguageIc("languageIc"),
    SignInEntry("signInEntry"),

    // 签到页顶部背景
    SignInTopBg("signInTopBg");

    /**
     * 获取皮肤资源文件名称
     * @param selected 选中状态
     */
    fun getResourceFileName(selected: Boolean): String? {
        // Only the five home tab icons have a selected file; every other entry returns null when
        // selected. For example AppHomeTabMeIc gives meSelectedIc when selected and meIc
        // otherwise, and SignInTopBg gives signInTopBg2, not its type key. The when is an
        // exhaustive expression, so a new constant needs its own branch here.
        return when (this) {
            AppHomeBg -> if (selected) null else "homeBg"
            AppOtherBg -> if (selected) null else "otherBg"
            AppHomeTabBg -> if (selected) null else "homeTabBg"
            AppHomeTabHomeIc -> if (selected) "homeSelectedIc" else "homeTabIc"
            AppHomeTabMomentIc -> if (selected) "momentSelectIc" else "momentIc"
            AppHomeTabSquareIc -> if (selected) "squareSelectIc" else "squareIc"
            AppHomeTabMessageIc -> if (selected) "messageSelectIc" else "messageIc"
            AppHomeTabMeIc -> if (selected) "meSelectedIc" else "meIc"
            SettingIc -> if (selected) null else "settingIc"
            FeedBackIc -> if (selected) null else "feedBackIc"
            LanguageIc -> if (selected) null else "languageIc"
            SignInEntry -> if (selected) null else "signInEntry"
            SignInTopBg -> if (selected) null else "signInTopBg2"
        }
    }
}
