/*
 * Supplies LocaleConfig with a fixed list of twenty languages and a locale stored in AppPref. The
 * locale is never cached: a read rebuilds it from the stored language, country and variant, and a
 * write splits it back into those three values.
 */
package app.locale.lang

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.storage.AppPref
import java.util.Locale
import localeconfig.LocaleConfig

/**
 * 语言管理器
 */
internal class LocaleManager : LocaleConfig {

    override val supportedLanguages: List<Language> = listOf(
        Language.AR,
        Language.EN,
        Language.HI,
        Language.TR,
        Language.TH,
        Language.BN,
        Language.VI,
        Language.UR,
        Language.ID,
        Language.TL,
        Language.MS,
        Language.PT,
        Language.RU,
        Language.KK,
        Language.KY,
        Language.UZ,
        Language.TK,
        Language.TG,
        Language.ZH,
        Language.ZH_TW,
    )

    /**
     * Read from prefs on each call, so it always follows the most recent assignment.
     */
    override var locale: Locale
        get() = Locale(AppPref.getLanguage(), AppPref.getCountry(), AppPref.getVariant())
        set(value) {
            // The three values are saved one at a time, so a read made between these calls can mix
            // new and old parts.
            AppPref.setLanguage(value.language)
            AppPref.setCountry(value.country)
            AppPref.setVariant(value.variant)
        }
}
