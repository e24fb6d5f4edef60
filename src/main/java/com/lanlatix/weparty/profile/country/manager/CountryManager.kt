/*
 * Keeps the country list in memory, fills it from a JSON string held by CountryLocalService or
 * from ProfileApi, and pushes copies of it to CountryListCallback listeners. setShowAll is the
 * entry point: under a mutex it picks network or local loading, and both paths write into the
 * shared countries list and its countriesByCode index. Server data is merged by updateCountries,
 * which drops offline entries, adds new ones and replaces older versions, then saves the merged
 * list back as JSON. Name and flag lookups work from the country code alone and touch no list
 * state.
 */
package com.lanlatix.weparty.profile.country.manager

import app.common.data.AppBaseHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import app.common.data.Result2
import app.common.data.ServerError
import app.country.listener.CountryListCallback
import app.log.Logger3
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.Country
import com.lanlatix.weparty.module.profile.data.CountryConfigRequest
import com.lanlatix.weparty.module.profile.data.CountryCopy
import com.lanlatix.weparty.module.profile.data.CountryStatus
import com.lanlatix.weparty.profile.country.datasource.CountryLocalService
import com.lanlatix.weparty.profile.data.CountryLocalCountriesEmptyError
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements CountryManager2 on top of BaseFrame's listener notification; every load path ends by
 * calling onCountryListLoaded.
 */
class CountryManager : BaseFrame<CountryListCallback>(), CountryManager2 {

    /**
     * Resolved on the first network request, not when the manager is built.
     */
    private val profileHttpService: ProfileApi by lazy {
        App.instance.networkService.getService(ProfileApi::class.java)
    }
    /**
     * Ordered list handed to listeners; countriesByCode must hold the same entries keyed by code,
     * so every add or remove below touches both.
     */
    private var countries: ArrayList<Country> = ArrayList()
    private val countriesByCode: HashMap<String, Country> = HashMap()
    /**
     * Held for a whole setShowAll run so two calls cannot interleave a local load with a network
     * merge on the shared collections.
     */
    private val countriesMutex = Mutex()

    /**
     * A getter, so Dispatcher.io() is asked again on each use.
     */
    private val ioContext get() = Dispatcher.io()

    /**
     * Only forwards the code to listeners as search text; no list is filtered here.
     */
    override fun selectCountry(countryCode: String) {
        notifyListeners {
            it.onSearchTextChanged(countryCode)
        }
    }

    override fun setShowAll(forceNet: Boolean) {
        // Order of attempts: with forceNet, network first; then, if the list is still empty, local
        // storage; if that fails, network is tried once unless forceNet already tried it. Every
        // branch notifies a copy, so listeners get an answer even when both sources fail, in that
        // case an empty list.
        launch { countriesMutex.withLock {
            // forceNet 为true的情况下，先尝试网络请求，如果成功，就使用网络数据
            if (forceNet) {
                val networkResult = getRemoteCountryConfig()
                if (networkResult is Result2.Success) {
                    notifyCountries(copyCountries())
                    return@launch
                }
            }
            // 本地为空的话，先尝试从本地加载，如果成功，就使用本地数据
            if (countries.isEmpty()) {
                val localResult = loadLocalCountries()
                if (localResult is Result2.Success) {
                    notifyCountries(copyCountries())
                    return@launch
                } else {
                    // The network request already failed at the top of this run, so it is not
                    // repeated.
                    if (forceNet) {
                        notifyCountries(copyCountries())
                        return@launch
                    }
                    // 本地为空，且从本地加载失败，使用网络数据
                    val networkResult = getRemoteCountryConfig()
                    if (networkResult is Result2.Success) {
                        notifyCountries(copyCountries())
                        return@launch
                    }
                }
            }
            // 本地countries有值，重新分发给UI
            notifyCountries(copyCountries())
        } }
    }

    /**
     * Shallow snapshot: listeners get a separate list that later merges will not change, though
     * the Country objects themselves are shared.
     */
    private suspend fun copyCountries(): List<Country> = withContext(ioContext) {
        return@withContext ArrayList<Country>().apply { addAll(countries) }
    }

    /**
     * 从网络更新国家列表
     */
    private suspend fun getRemoteCountryConfig(): Result2<List<Country>> {
        return withContext(ioContext) {
            // Sends the name and version of every held entry, an empty list before anything is
            // loaded, along with the language tag, which is "" when no locale manager exists.
            val localCountries = this@CountryManager.countries.map {
                CountryCopy(it.name, it.version)
            }.toList()
            val langTag = LocaleManagerHolder.getInstance()?.getLanguageTag() ?: ""
            val requestData = CountryConfigRequest(localCountries, langTag)
            val result = profileHttpService.getCountryConfig(requestData)
            if (result is Result2.Success) {
                // A successful call with no data still counts as failure, so setShowAll falls back
                // to its other branches.
                val data = result.data.data ?: return@withContext Result2.Failure(NetworkResDataNullError())
                // The merge happens first; the value returned is the server's list as sent, not
                // the merged list.
                updateCountries(data.countries)
                return@withContext Result2.Success(data.countries)
            }
            // Any result that is neither Success nor Failure is reported as ServerError.
            return@withContext if (result is Result2.Failure) {
                result
            } else {
                Result2.Failure(ServerError())
            }
        }.run {
            // Logs every outcome, success or failure, and passes it through unchanged.
            Logger3.log("tag_country", "getRemoteCountryConfig", this)
            this
        }
    }

    /**
     * 加载本地的国家配置
     */
    private suspend fun loadLocalCountries(): Result2<List<Country>> {
        return withContext(ioContext) {
            val json = CountryLocalService.countries
            // Any parse exception is logged and handled like missing data.
            val localCountries: List<Country>? = try {
                val type = object : TypeToken<List<Country>>() {}.type
                getGson().fromJson<List<Country>>(json, type)
            } catch (ioe: Exception) {
                AppBaseHolder.logger.e("tag_gson", msg = "froJsonErrorNull, e:$ioe")
                null
            }
            // A null or empty parse fails with CountryLocalCountriesEmptyError, which makes
            // setShowAll try the network.
            if (localCountries.isNullOrEmpty()) return@withContext Result2.Failure(CountryLocalCountriesEmptyError())
            // Only an empty list is filled, so entries already merged from the network are not
            // replaced by stored data.
            if (countries.isEmpty()) {
                localCountries.forEach {
                    countries.add(it)
                    countriesByCode[it.code] = it
                }
            }
            // Listeners are notified here, and setShowAll notifies them again after this returns
            // Success.
            notifyCountries(copyCountries())
            // Returns the live list itself, not a copy.
            return@withContext Result2.Success(countries)
        }.run {
            Logger3.log("tag_country", "loadLocalCountries", this)
            this
        }
    }

    /**
     * 通知国家列表更新
     */
    private fun notifyCountries(list: List<Country>) {
        notifyListeners {
            it.onCountryListLoaded(list)
        }
    }

    private suspend fun saveLocalCountries(list: List<Country>) {
        withContext(ioContext) {
            // Replaces the whole stored JSON with the given list.
            CountryLocalService.countries = list.toJson2() ?: ""
        }
    }

    // 更新国家列表
    private suspend fun updateCountries(newCountryList: List<Country>) {
        withContext(ioContext) {
            var isUpdate = false
            // Example: held [US v2, FR v1]; server sends [US v3, FR OFFLINE, JP v1]. US v2 is
            // removed and v3 appended, giving [FR, US v3]; FR is dropped; JP is added; result [US
            // v3, JP v1]. Replaced entries move to the end of the list.
            newCountryList.forEach { newCountry ->
                val countryOld = countriesByCode[newCountry.code]
                // An offline entry whose code is not held changes nothing.
                if (newCountry.status == CountryStatus.OFFLINE.status) {
                    if (countriesByCode.remove(newCountry.code) != null) {
                        // 国家下线了
                        countries.remove(countryOld)
                        isUpdate = true
                    }
                } else {
                    if (countryOld == null) {
                        // 新增国家
                        countries.add(newCountry)
                        countriesByCode[newCountry.code] = newCountry
                        isUpdate = true
                    } else {
                        // An equal or lower version is ignored; only a strictly higher one
                        // replaces the entry.
                        if (countryOld.version < newCountry.version) {
                            // 更新国家
                            countries.remove(countryOld)
                            countriesByCode.remove(countryOld.code)
                            countries.add(newCountry)
                            countriesByCode[newCountry.code] = newCountry
                            isUpdate = true
                        }
                    }
                }
            }
            // Saves and notifies only when something changed, so an empty or unchanged reply
            // writes nothing.
            if (isUpdate) {
                saveLocalCountries(countries)
                notifyCountries(copyCountries())
            }
        }
    }

    override fun getCountryName(countryCode: String): String {
        // Looks up a string resource named by the country code in the app's package (the profile
        // module's split package "<app package>.profile" is built into the one APK here); id 0
        // means none exists, so the code itself is returned.
        val countryNameResId = AppUtil.appContext.resources.getIdentifier(
            countryCode,
            "string",
            AppUtil.appContext.packageName,
        )
        return if (countryNameResId != 0) {
            ResourceUtil.getString(countryNameResId)
        } else {
            countryCode
        }
    }

    override fun nationFlagOf(countryCode: String): String {
        // Only builds the path from the code, for example "US" gives /national_flag/US.png, and
        // lets ossService turn it into a URL.
        return App.instance.ossService.resolveUrl("/national_flag/$countryCode.png")
    }

}
