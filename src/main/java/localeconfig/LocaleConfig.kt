/*
 * Gives the supported languages and a read-write locale that LocaleManagerImpl reads at init and
 * saves to.
 */
package localeconfig

import com.lanlatix.frame.locale.language.data.Language
import java.util.Locale

interface LocaleConfig {
    /**
     * 支持的语言
     */
    val supportedLanguages: List<Language>

    /**
     * 语言locale
     */
    var locale: Locale
}
