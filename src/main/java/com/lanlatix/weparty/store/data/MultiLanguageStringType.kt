/*
 * Wraps the MultiLanguageString type in a class so Gson can read its type.
 */
package com.lanlatix.weparty.store.data

import com.lanlatix.frame.locale.data.MultiLanguageString
import com.google.gson.reflect.TypeToken

class MultiLanguageStringType : TypeToken<MultiLanguageString>()
