/*
 * Fetches family season data over HTTP (the season config, a family's stars, the user's daily
 * points and the season rank board) and exposes each result as a LiveData. Every public method
 * creates a new SingleLiveData, launches a coroutine in viewModelScope() and returns the LiveData
 * at once, before the request finishes. Each response is unwrapped the same way: a success whose
 * inner data is null becomes a Failure with CommonDataNullError, and a failure has its error
 * passed through FamilyErrorMapper. All four methods share one lazily created HTTP service.
 */
package com.lanlatix.weparty.family.viewmodel.season

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.module.family.data.FamilyRankType
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.family.error.FamilyErrorMapper
import kotlinx.coroutines.launch
import app.room.cpstar.FamilyRankReq
import app.room.cpstar.FamilyRankRes
import app.room.cpstar.CpStar
import familydata.SeasonConfig

class FamilySeasonViewModel : BaseViewModel() {

    /**
     * The service is built from the app-wide network service on first access, so a ViewModel that
     * never issues a request never creates it.
     */
    private val familyHttpService by LazyUtils.lazyUnsynchronized {
        App.instance.networkService.createHttpService(FamilyRemoteApi::class.java)
    }

    fun getSeasonConfig(): LiveData<DataResource<SeasonConfig>> {
        val liveData = SingleLiveData<DataResource<SeasonConfig>>()
        viewModelScope().launch {
            // Two layers are unwrapped here: result.data is the response envelope and its own data
            // field is the payload, which can still be null when the call succeeded.
            val resource: DataResource<SeasonConfig> = when (val result = familyHttpService.getSeasonConfig()) {
                is DataResource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        DataResource.Failure(CommonDataNullError())
                    } else {
                        DataResource.Success(data)
                    }
                }
                is DataResource.Failure -> {
                    DataResource.Failure(FamilyErrorMapper.mapError(result.error))
                }
            }
            // The value is posted from inside the coroutine, so observers get at most one value
            // per call.
            send(liveData, resource)
        }
        // Each call returns a new LiveData, so callers must observe the instance they got back
        // rather than one from an earlier call.
        return liveData
    }

    /**
     * familyId is passed unchanged to the star request, with no checks made here.
     */
    fun getSeasonStars(familyId: Long): LiveData<DataResource<List<CpStar>>> {
        val liveData = SingleLiveData<DataResource<List<CpStar>>>()
        viewModelScope().launch {
            val resource: DataResource<List<CpStar>> = when (val result = familyHttpService.getFamilyStar(familyId)) {
                is DataResource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        DataResource.Failure(CommonDataNullError())
                    } else {
                        DataResource.Success(data)
                    }
                }
                is DataResource.Failure -> {
                    DataResource.Failure(FamilyErrorMapper.mapError(result.error))
                }
            }
            send(liveData, resource)
        }
        return liveData
    }

    fun getSeasonContributeScore(): LiveData<DataResource<List<Any>>> {
        val liveData = SingleLiveData<DataResource<List<Any>>>()
        viewModelScope().launch {
            // The payload is typed as List<Any>, so callers must cast the elements themselves.
            val resource: DataResource<List<Any>> = when (val result = familyHttpService.getUserFamilyDailyPoints()) {
                is DataResource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        DataResource.Failure(CommonDataNullError())
                    } else {
                        DataResource.Success(data)
                    }
                }
                is DataResource.Failure -> {
                    DataResource.Failure(FamilyErrorMapper.mapError(result.error))
                }
            }
            send(liveData, resource)
        }
        return liveData
    }

    fun getSeasonRank(season: Int): LiveData<DataResource<FamilyRankRes>> {
        val liveData = SingleLiveData<DataResource<FamilyRankRes>>()
        viewModelScope().launch {
            // Every rank request asks for the SEASON rank type with top-member info and leaves the
            // first argument empty, so only the season number changes between calls.
            val request = FamilyRankReq("", season, FamilyRankType.SEASON.type, needTopMemberInfo = true)
            val resource: DataResource<FamilyRankRes> = when (val result = familyHttpService.getSeasonRankBoard(request)) {
                is DataResource.Success -> {
                    val data = result.data.data
                    if (data == null) {
                        DataResource.Failure(CommonDataNullError())
                    } else {
                        DataResource.Success(data)
                    }
                }
                is DataResource.Failure -> {
                    DataResource.Failure(FamilyErrorMapper.mapError(result.error))
                }
            }
            send(liveData, resource)
        }
        return liveData
    }

}
