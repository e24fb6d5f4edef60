/*
 * Contract for reading server configs by GlobalConfigType as lists of raw strings. Values come
 * synchronously, as LiveData or from suspend calls, and the suspend calls can also parse values
 * into a given class. Listeners are registered per type. The default methods are aliases that only
 * forward to the core calls.
 */
package com.lanlatix.weparty.config

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData

interface GlobalConfigService {
    /**
     * Returns null when no values are at hand for the type.
     */
    fun getConfigList(type: GlobalConfigType): List<String>?

    fun getConfigLiveData(refresh: Boolean, type: GlobalConfigType): SingleLiveData<List<String>>

    fun setAutoRefresh(autoRefresh: Boolean)

    fun clearConfig()

    fun addConfigListener(type: GlobalConfigType, configListener: GlobalConfigListener)

    fun removeConfigListener(type: GlobalConfigType, configListener: GlobalConfigListener)

    /**
     * refresh defaults to false; fetchConfigList is the one default that passes true.
     */
    suspend fun suspendGetConfig(type: GlobalConfigType, refresh: Boolean = false): List<String>?

    suspend fun <T> suspendGetConfigList(type: GlobalConfigType, clazz: Class<T>, refresh: Boolean = false): List<T>?

    suspend fun <T> suspendGetConfigOf(type: GlobalConfigType, clazz: Class<T>, refresh: Boolean): T?

    suspend fun suspendGetConfigResult(type: GlobalConfigType): Result2<Any>

    // The same calls under the other names callers use.

    fun getGlobalConfig(type: GlobalConfigType): List<String>? = getConfigList(type)

    /**
     * Like the other list aliases, this only forwards, so overriding getConfigList changes every
     * alias at once.
     */
    fun getConfig(type: GlobalConfigType): List<String>? = getConfigList(type)

    fun getConfigs(type: GlobalConfigType): List<String>? = getConfigList(type)

    fun getStringList(type: GlobalConfigType): List<String>? = getConfigList(type)

    fun getConfigValues(type: GlobalConfigType): List<String>? = getConfigList(type)

    /**
     * The values fetched from the server now.
     */
    suspend fun fetchConfigList(type: GlobalConfigType): List<String>? = suspendGetConfig(type, true)

    /**
     * addListener and addGlobalConfigListener both reach addConfigListener, and removeListener
     * reaches removeConfigListener, so one listener can be added under one name and removed under
     * another.
     */
    fun addListener(type: GlobalConfigType, configListener: GlobalConfigListener) = addConfigListener(type, configListener)

    fun addGlobalConfigListener(type: GlobalConfigType, configListener: GlobalConfigListener) = addConfigListener(type, configListener)

    fun removeListener(type: GlobalConfigType, configListener: GlobalConfigListener) = removeConfigListener(type, configListener)
}
