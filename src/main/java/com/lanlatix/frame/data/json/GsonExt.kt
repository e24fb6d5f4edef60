/*
 * Wraps one lazily created shared Gson in helpers that catch any exception, log it under tag_gson
 * and return null. The many names, such as fromJson, fromJsonOf and froJsonErrorNull, all forward
 * to fromJson3, fromJson2 or toJson2. The @JvmName variants give Java callers plain static names.
 */
package com.lanlatix.frame.data.json

import app.common.data.AppBaseHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val gson: Gson by lazy { Gson() }

/**
 * Gson returns null for a null string rather than throwing. A malformed string or a type mismatch
 * throws, and the catch below turns that into null.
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

@JvmName("gsonInstance")
fun getGson(): Gson = gson

fun Any?.toJson(): String? = toJson2()

fun <T> String?.fromJson(clazz: Class<T>): T? = fromJson3(clazz)

/**
 * Both fromJsonOf overloads share one JVM name and differ only in taking a Class or a Type.
 */
@JvmName("fromJsonOf")
fun <T> fromJson(json: String?, clazz: Class<T>): T? = json.fromJson3(clazz)

@JvmName("fromJsonOf")
fun <T> fromJson(json: String?, typeOfT: Type): T? = json.fromJson2(typeOfT)

fun <T> String?.fromJson(typeOfT: Type): T? = fromJson2(typeOfT)

/** Parses into T (generic types kept); null for a null, malformed or mismatched input. */
inline fun <reified T> String?.froJsonErrorNull(): T? = fromJson2<T>(object : TypeToken<T>() {}.type)

@JvmName("froJsonErrorNullOf")
inline fun <reified T> froJsonErrorNull(json: String?): T? = json.froJsonErrorNull<T>()

@JvmName("fromJsonErrorNullOf")
inline fun <reified T> fromJsonErrorNull(json: String?): T? = json.froJsonErrorNull<T>()

/**
 * Uses the receiver Gson instead of the shared one, with the same catch-log-null handling.
 */
inline fun <reified T> Gson.fromJsonErrorNull(json: String?): T? = try {
    fromJson<T>(json, object : TypeToken<T>() {}.type)
} catch (e: Exception) {
    AppBaseHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
    null
}
