/*
 * A singleton entry point for the "medal" dynamic module. Each MedalService method it overrides
 * forwards the call unchanged to getService() from BaseDynamicModule, and returns that result. The
 * module also supplies its module name and an EmptyMedalService fallback to the base class.
 * Callers can therefore use MedalModule as a MedalService directly without checking which
 * implementation stands behind it.
 */
package com.lanlatix.weparty.medal

import app.common.data.Result2 as ApiResult
import response.ResponseData
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.medal.data.MedalData
import com.lanlatix.weparty.medal.view.MedalEntryView
import com.lanlatix.weparty.medal.view.MedalProfileView
import com.lanlatix.weparty.medal.view.MedalView
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 勋章模块入口
 */
object MedalModule : BaseDynamicModule<MedalService>(MedalService::class), MedalService {

    /**
     * This only forwards the call, so with EmptyMedalService behind it init does nothing.
     */
    override fun init() {
        getService().init()
    }

    override suspend fun getMedalDataMap(medalIds: List<Long>): Map<Long, MedalData> {
        return getService().getMedalDataMap(medalIds)
    }

    /**
     * The identifier string this module reports to BaseDynamicModule.
     */
    override fun getModuleName(): String = "medal"

    /**
     * A new EmptyMedalService is built on each call, and its methods return null, empty values or
     * a failure.
     */
    override fun emptyService(): MedalService {
        return EmptyMedalService()
    }

    /**
     * The null result from the empty service passes through, so callers must handle a missing
     * entry view.
     */
    override fun createEntryView(context: Context): MedalEntryView? {
        return getService().createEntryView(context)
    }

    override fun createItemClickListener(fragmentManager: FragmentManager): MedalProfileView.OnItemClickListener {
        return getService().createItemClickListener(fragmentManager)
    }

    override suspend fun getUserMedals(userInfo: UserInfo): List<MedalView> {
        return getService().getUserMedals(userInfo)
    }

    override suspend fun getMedalsFor(uid: Int, medalIds: List<Long>, levels: Map<Long, Int>): List<MedalView> {
        return getService().getMedalsFor(uid, medalIds, levels)
    }

    /**
     * The suspending result is forwarded as is, so a Failure from the service reaches the caller
     * unchanged.
     */
    override suspend fun fetchMedalList(type: Long): ApiResult<ResponseData<List<MedalData>>> {
        return getService().fetchMedalList(type)
    }

    override fun getViewModel(owner: ViewModelStoreOwner): MedalViewModel? {
        return getService().getViewModel(owner)
    }
}
