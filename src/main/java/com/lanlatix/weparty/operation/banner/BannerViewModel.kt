/*
 * Loads banner configurations and publishes one list per banner type. Every type gets its own
 * LiveData when the view model is built, so observers can subscribe before any request.
 * requestBanners sends all requested types in one call and, on success, posts each returned list
 * to the LiveData of its type.
 */
package com.lanlatix.weparty.operation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.banner.repo.BannerRepository
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import app.common.data.Result2
import java.util.EnumMap
import kotlinx.coroutines.launch
import app.activity.config.BannerConfigReq
import activity.api.OperationApi

class BannerViewModel : BaseViewModel(), BannerRepository {

    private val operationHttpService: OperationApi by lazy {
        App.instance.networkService.create(OperationApi::class.java)
    }

    val bannerLiveDataMap: EnumMap<BannerType, LiveData<List<BannerInfo>>> = EnumMap(BannerType::class.java)

    override fun getBannerLiveDataMap(): Map<BannerType, LiveData<List<BannerInfo>>> = bannerLiveDataMap

    init {
        for (type in BannerType.values()) {
            // Pre-populating all types means lookups in the map never come back empty for a known
            // type.
            bannerLiveDataMap[type] = MutableLiveData()
        }
    }

    override fun requestBanners(types: List<BannerType>) {
        getOrCreateScope().launch {
            val result = operationHttpService.getBannerConfig(
                BannerConfigReq(
                    types.map {
                        it.type
                    },
                ),
            )
            when (result) {
                is Result2.Success -> {
                    // Raw keys that fromType does not map to a BannerType are skipped, and types
                    // absent from the response keep their previous value.
                    result.data.data?.configs?.entries?.forEach { (bannerTypeRaw, list) ->
                        val bannerType = BannerType.fromType(bannerTypeRaw)
                        bannerType?.let {
                            bannerLiveDataMap[bannerType]?.let { livedata ->
                                setLiveValue(livedata, list)
                            }
                        }
                    }
                }
                is Result2.Failure -> {
                }
            }
        }
    }
}
