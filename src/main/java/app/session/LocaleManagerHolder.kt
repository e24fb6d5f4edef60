/*
 * Keeps the latest LocaleManagerImpl built by install; getInstance returns null until install
 * runs, and each install replaces the previous one.
 */
package app.session

import localeconfig.LocaleConfig

object LocaleManagerHolder {

    private var mLocaleManager: LocaleManager? = null

    @Synchronized
    fun install(config: LocaleConfig): LocaleManager {
        val localeManagerImpl = LocaleManagerImpl(config)
        mLocaleManager = localeManagerImpl
        return localeManagerImpl
    }

    fun getInstance(): LocaleManager? = mLocaleManager
}
