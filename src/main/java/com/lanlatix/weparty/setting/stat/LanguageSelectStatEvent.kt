/*
 * Stat event for the language page, with "language_switch" passed to BaseReporter as its key and a
 * "btn" property whose only code is SAVE, "1". Type gives each target language a string code from
 * "1" to "23". getReportTypeBy turns a framework Language into its Type so the chosen language can
 * be recorded. Any Language not matched by a branch gets the English code "2".
 */
package com.lanlatix.weparty.setting.stat

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * PageDes：语言页
 */
class LanguageSelectStatEvent(override val action: StatAction) :
    BaseReporter("language_switch") {
    // 点击
    val btn: BaseReporter.Property2 = Property2("btn")

    // 点击 btn
    enum class Btn(override val value: String, val desc: String) : StatAction {
        // Saving is coded here as a Btn action, while the language picked is coded by Type.
        SAVE("1", "点击保存")
    }

    /**
     * Codes are unique but do not follow the order of the Language branches below: Arabic is "1"
     * and Chinese is "3". A new entry needs an unused code, and the next free one is "24".
     */
    enum class Type(override val value: String, val desc: String) : StatAction {
        CHANGE_TO_ARABIC("1", "切换阿语"),
        CHANGE_TO_ENGLISH("2", "切换英语"),
        CHANGE_TO_CHINESE("3", "切换中文"),
        CHANGE_TO_HINDI("4", "切换印地语"),
        CHANGE_TO_TR("5", "切换土耳其语"),
        CHANGE_TO_TH("6", "切换泰语"),
        CHANGE_TO_BN("7", "切换孟加拉语"),
        CHANGE_TO_VI("8", "切换越南语"),
        CHANGE_TO_UR("9", "切换乌尔都语"),
        CHANGE_TO_IN("10", "切换印尼语"),
        CHANGE_TO_MS("11", "切换马来语"),
        CHANGE_TO_TL("12", "切换菲律宾语"),
        CHANGE_TO_PT("13", "切换葡萄牙语"),
        CHANGE_TO_ES("14", "切换西班牙语"),
        CHANGE_TO_CHINESE_TRADITIONAL("15", "切换中文繁体"),
        CHANGE_TO_RUSSIAN("16", "切换俄语"),
        CHANGE_TO_KAZAKH("17", "切换哈萨克语"),
        CHANGE_TO_KYRGYZ("18", "切换吉尔吉斯语"),
        CHANGE_TO_TAJIK("19", "切换塔吉克语"),
        CHANGE_TO_TURKMEN("20", "切换土库曼语"),
        CHANGE_TO_UZBEK("21", "切换乌兹别克语"),
        CHANGE_TO_TA("22", "切换泰米尔语"),
        CHANGE_TO_TE("23", "切换泰卢固语");

        /**
         * Example: Language.KK returns CHANGE_TO_KAZAKH, whose value is "17"; a Language with no
         * branch returns CHANGE_TO_ENGLISH, "2".
         */
        companion object {
            // Languages without a dedicated report type fall back to English
            @JvmStatic
            fun getReportTypeBy(language: Language): Type = when (language) {
                Language.ZH -> CHANGE_TO_CHINESE
                Language.ZH_TW -> CHANGE_TO_CHINESE_TRADITIONAL
                Language.EN -> CHANGE_TO_ENGLISH
                Language.AR -> CHANGE_TO_ARABIC
                Language.HI -> CHANGE_TO_HINDI
                Language.TR -> CHANGE_TO_TR
                Language.TH -> CHANGE_TO_TH
                Language.BN -> CHANGE_TO_BN
                Language.VI -> CHANGE_TO_VI
                Language.UR -> CHANGE_TO_UR
                // Language.ID pairs with CHANGE_TO_IN, code "10", so the two names differ here.
                Language.ID -> CHANGE_TO_IN
                Language.TL -> CHANGE_TO_TL
                Language.MS -> CHANGE_TO_MS
                Language.PT -> CHANGE_TO_PT
                Language.ES -> CHANGE_TO_ES
                Language.KK -> CHANGE_TO_KAZAKH
                Language.KY -> CHANGE_TO_KYRGYZ
                Language.RU -> CHANGE_TO_RUSSIAN
                Language.TG -> CHANGE_TO_TAJIK
                Language.TK -> CHANGE_TO_TURKMEN
                Language.UZ -> CHANGE_TO_UZBEK
                Language.TA -> CHANGE_TO_TA
                Language.TE -> CHANGE_TO_TE
                else -> CHANGE_TO_ENGLISH
            }
        }
    }
}
