package app.session

import android.content.Context
import android.content.res.Configuration
import com.lanlatix.frame.locale.language.data.Language

/**
 * Implemented by LocaleManagerImpl. onConfigurationChanged reapplies the current language, so a
 * system configuration change does not replace the app's chosen locale.
 */
interface LocaleManager {
    /**
     * 支持的语言
     */
    val supportedLanguages: List<Language>

    /**
     * 当前语言
     */
    val language: Language

    /**
     * 设置语言
     */
    fun setLanguage(language: Language)

    /**
     * 国家代码
     */
    val countryCode: String

    /**
     * 语言code
     */
    // Callers read it both as languageTag and as getLanguageTag(); the getter's JVM name leaves
    // that name to the function.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("languageTagValue")
    val languageTag: String

    fun getLanguageTag(): String = languageTag

    /** The current language's code, the key multi-language texts are read by. */
    fun languageCode(): String = language.code

    /**
     * 系统语言
     */
    val systemLanguage: String?

    /**
     * 包装Context的语言
     */
    fun wrapContext(context: Context): Context

    /**
     * 初始化
     */
    fun init()

    fun onConfigurationChanged(newConfig: Configuration)
}
