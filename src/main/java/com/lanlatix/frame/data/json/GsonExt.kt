package com.lanlatix.frame.data.json

import app.common.data.AppBaseHolder
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * A single shared Gson instance, created on first use.
 */
val gson: Gson by lazy { Gson() }

/**
 * Malformed input or a mismatched type is logged and gives null instead of throwing. A null
 * receiver gives null.
 */
fun <T> String?.fromJson3(clazz: Class<T>): T? = try {
    gson.fromJson(this, clazz)
} catch (e: Exception) {
    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
    null
}

fun <T> String?.fromJson2(typeOfT: Type): T? = try {
    gson.fromJson<T>(this, typeOfT)
} catch (e: Exception) {
    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
    null
}

fun Any?.toJson2(): String? = try {
    gson.toJson(this)
} catch (e: Exception) {
    AppBaseHolder.logger.e("tag_gson", "toJsonErrorNull, e:$e")
    null
}
