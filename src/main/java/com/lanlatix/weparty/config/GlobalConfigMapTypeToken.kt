/*
 * Gives Gson the generic HashMap type for parsing stored configs.
 */
package com.lanlatix.weparty.config

import com.google.gson.reflect.TypeToken

internal class GlobalConfigMapTypeToken : TypeToken<HashMap<Int, List<String>>>()
