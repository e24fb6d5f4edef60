/*
 * A MedalService that does nothing, supplied by MedalModule.emptyService. Each method returns
 * null, an empty collection, a shared no-op listener or a failure, and init does nothing, so
 * callers get harmless results.
 */
package com.lanlatix.weparty.medal

import app.common.data.Result2 as ApiResult
import response.ResponseData
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.medal.data.MedalData
import com.lanlatix.weparty.medal.view.MedalEntryView
import com.lanlatix.weparty.medal.view.MedalProfileView
import com.lanlatix.weparty.medal.view.MedalView
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.profile.data.UserInfo

class EmptyMedalService : MedalService {

    /**
     * Lazy, so one no-op listener is built on the first request and returned to every caller,
     * whatever FragmentManager it passes.
     */
    private val emptyMedalItemClickListener: MedalProfileView.OnItemClickListener by lazy {
        object : MedalProfileView.OnItemClickListener {
            override fun onItemClick(item: MedalView) {
            }
        }
    }

    override fun getService(): MedalService? {
        return null
    }

    override fun init() {
    }

    /**
     * An empty map means no medal data is found for any of the requested ids.
     */
    override suspend fun getMedalDataMap(medalIds: List<Long>): Map<Long, MedalData> = emptyMap()

    override fun createEntryView(context: Context): MedalEntryView? {
        return null
    }

    override fun createItemClickListener(fragmentManager: FragmentManager): MedalProfileView.OnItemClickListener {
        return emptyMedalItemClickListener
    }

    override suspend fun getUserMedals(userInfo: UserInfo): List<MedalView> {
        return emptyList()
    }

    override suspend fun getMedalsFor(uid: Int, medalIds: List<Long>, levels: Map<Long, Int>): List<MedalView> {
        return emptyList()
    }

    /**
     * Unlike the other getters, this reports an AABModuleNotInitError Failure instead of an empty
     * list, so callers must handle the Failure branch.
     */
    override suspend fun fetchMedalList(type: Long): ApiResult<ResponseData<List<MedalData>>> {
        return ApiResult.Failure(AABModuleNotInitError())
    }

    override fun getViewModel(owner: ViewModelStoreOwner): MedalViewModel? {
        return null
    }
}
