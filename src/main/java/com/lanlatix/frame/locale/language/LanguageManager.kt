package com.lanlatix.frame.locale.language

/**
 * Built on first access; default lazy is synchronized, so one instance is shared.
 */
val languageManager by lazy { LanguageManager() }
