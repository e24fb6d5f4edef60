/*
 * Tracks the app's current language, which starts as English, and pushes it into the application's
 * resources and the JVM default locale. init, which runs only in the UI process, picks the locale
 * saved in the config, else the system locale, else the JVM default. It then maps Chinese outside
 * CN to zh_TW, falls back to English when the locale is unsupported, and calls setLanguage.
 * setLanguage records the language and, for supported locales, updates currentLocale, saves it to
 * the config and applies it. wrapContext and languageTag read that same currentLocale.
 */
package app.session

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import app.log.Logger3
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessInfo
import localeconfig.LocaleConfig
import java.util.Locale

class LocaleManagerImpl(private val config: LocaleConfig) : LocaleManager {

    // 默认语言
    private val defaultLanguage = Language.EN

    // 当前语言
    private var currLanguage : Language = defaultLanguage

    // 当前locale
    private var currentLocale: Locale = currLanguage.locale

    /**
     * Derived from config.supportedLanguages on each access, so it always follows the config's
     * current list.
     */
    private val supportedLocales: List<Locale>
        get() = supportedLanguages.map { it.locale }

    /**
     * 获取配置的语言
     */
    private fun getConfigLocale(): Locale? {
        val locale = config.locale
        // An empty language code means nothing usable was saved, so null lets init fall through to
        // the system locale.
        return if (locale.language.isEmpty()) null else locale
    }

    /**
     * 获取系统语言
     */
    private fun getSystemLocale(): Locale? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24+ the first entry of the locale list is the user's top preference.
            AppUtil.application.resources.configuration.locales[0]
        } else AppUtil.application.resources.configuration.locale
    }

    // 是否支持当前语言
    private fun isSupportedLocale(locale: Locale): Boolean {
        // Matches on language only and ignores country, so zh_TW counts as supported when any
        // supported locale has language zh.
        return supportedLocales.any { it.language == locale.language }
    }

    // code跟服务端映射
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("languageTagValue")
    override val languageTag: String
        get() {
            // Reads currentLocale rather than currLanguage, because the two differ when
            // setLanguage was given an unsupported language.
            val mLocale = currentLocale
            // id服务端和查到的language语言不一致
            if (mLocale.language == Language.ID.locale.language) return "id"
            // Example: zh_CN gives "zh", while zh_HK, zh_TW or plain zh with an empty country give
            // "zh_TW", since "" is not "CN".
            if (mLocale.language == "zh") {
                if (mLocale.country.uppercase(Locale.ROOT) != "CN") {
                    return "zh_TW"
                }
            }
            // Any other language returns its bare code, for example "fr".
            return mLocale.language ?: ""
        }

    // 系统级资源的语言
    override val systemLanguage: String?
        get() {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Resources.getSystem() holds the device-level configuration, which updateLocale
                // never changes, so this shows the system language even after the app switches.
                Resources.getSystem().configuration.locales[0]
            } else Resources.getSystem().configuration.locale
            return locale?.language
        }

    override val supportedLanguages: List<Language>
        get() = config.supportedLanguages

    override fun setLanguage(language: Language) {
        // currLanguage is set before the support check in updateLocale, so language can report a
        // value that was never applied.
        currLanguage = language
        updateLocale(language.locale)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-applies the current language after a configuration change so the app's resources get
        // its locale back; newConfig itself is not read.
        setLanguage(language)
    }

    override val language: Language
        get() = currLanguage

    // 保存当前locale
    private fun saveLocale(locale: Locale) {
        // Saving through the config is what getConfigLocale reads back in a later init.
        config.locale = locale
    }

    // update api >= 24
    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateLocaleApi24(locale: Locale) {
        val resources = AppUtil.application.resources
        val configuration = resources.configuration // 获取设置对象
        configuration.setLocale(locale) // 设置语言
        val localeList = LocaleList(locale)
        // Sets the process-wide default locale list to this single locale.
        LocaleList.setDefault(localeList)
        configuration.locales = localeList

        // The returned context is discarded; the updateConfiguration call below is what changes
        // the application's resources.
        AppUtil.application.createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics) // 更新配置
    }

    // update api < 24
    @Suppress("DEPRECATION")
    private fun updateLocaleLegacy(locale: Locale) {
        val resources = AppUtil.application.resources
        val configuration = resources.configuration // 获取设置对象
        configuration.setLocale(locale) // 设置语言
        resources.updateConfiguration(configuration, resources.displayMetrics) // 更新配置
    }

    private fun updateLocale(locale: Locale) {
        // Unsupported locales are only logged: nothing is saved, currentLocale stays as it was and
        // resources are untouched.
        if (!isSupportedLocale(locale)) {
            Logger3.log(TAG, "updateLocale, $locale un support")
            return
        }
        currentLocale = locale
        saveLocale(locale)
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateLocaleApi24(locale)
        } else updateLocaleLegacy(locale)
    }

    /**
     * For example, Locale("zh", "TW") gives "TW", and a locale with no country gives an empty
     * string.
     */
    override val countryCode: String
        get() = currentLocale.country.uppercase(Locale.US)

    override fun wrapContext(context: Context): Context {
        val resources = context.resources
        val configuration = resources.configuration
        // Below API 24 the context comes back unchanged, with no font cap and no locale override.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // 限制字体缩放上限
            if (configuration.fontScale > 1.25f) configuration.fontScale = 1.25f

            // 设置语言
            configuration.setLocale(currentLocale)
            // configuration is the object held by the context's resources, so these assignments
            // are made on that object itself.
            val localeList = LocaleList(currentLocale)
            LocaleList.setDefault(localeList)
            configuration.locales = localeList

            // The caller has to use the returned context for its resources to show currentLocale.
            return context.createConfigurationContext(configuration)
        }
        return context
    }

    override fun init() {
        // Other processes keep English and write nothing to the config or to resources.
        if(!ProcessInfo.isUIProcess()){
            Logger3.log(TAG, "init, is not ui process")
           return
        }

        // 优先使用保存的语言
        var curLocale: Locale? = null
        // Precedence: saved config locale first, then the system's first locale, then the JVM
        // default.
        curLocale = getConfigLocale()
        if (null == curLocale) {
            curLocale = getSystemLocale()
            if (null == curLocale) curLocale = Locale.getDefault()
        }
        // Example: a saved or system zh_HK becomes zh_TW, and zh_CN stays as it is, which matches
        // the mapping in languageTag.
        if (curLocale?.language == "zh") {
            if (curLocale?.country?.uppercase(Locale.ROOT) != "CN") {
                curLocale = Locale("zh", "TW")
            }
        }
        // Keeps curLocale non-null for the support check and for ofLocale below.
        if (null == curLocale) curLocale = defaultLanguage.locale
        // locale不支持，使用默认的locale
        if (!isSupportedLocale(curLocale)) {
            Logger3.log(TAG, "init, $curLocale un support")
            curLocale = defaultLanguage.locale
        }
        setLanguage(Language.ofLocale(curLocale))
    }

    companion object {
        private const val TAG = "tag_language"
    }
}
