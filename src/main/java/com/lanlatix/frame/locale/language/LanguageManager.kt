package com.lanlatix.frame.locale.language

import app.session.LocaleManager
import app.session.LocaleManagerHolder

/**
 * The app's language manager (the locale manager App installs at start); null before that.
 */
fun languageManager(): LocaleManager? = LocaleManagerHolder.getInstance()
