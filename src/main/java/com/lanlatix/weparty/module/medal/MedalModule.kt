/*
 * Single entry point for the medal feature. Each IMedalService call on MedalModule is forwarded
 * unchanged to impl. EmptyMedalService answers every call with null, an empty collection, a
 * listener that does nothing, or, for loadMedalList, a Failure carrying AABModuleNotInitError.
 * Callers therefore get well-typed results whichever implementation is active.
 */
package com.lanlatix.weparty.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.profile.MedalProfileRepository
import medal.view.MedalDisplayConfig
import medal.view.MedalView2
import app.common.net.ApiResponse
import app.common.data.Result2

/**
 * Every member delegates to impl. emptyService supplies the fallback implementation for the
 * "medal" feature.
 */
object MedalModule : BaseDynamicModule<IMedalService>(IMedalService::class), IMedalService {
    /**
     * Builds a new EmptyMedalService on each call, and each one holds its own lazy listener.
     */
    override fun emptyService(): IMedalService = EmptyMedalService()

    /**
     * The feature name this dynamic module reports to BaseDynamicModule.
     */
    override val featureName: String get() = "medal"

    override fun getMedalBadge(context: Context): MedalView2? {
        return impl.getMedalBadge(context)
    }

    override fun init() {
        impl.init()
    }

    override fun getProfileView(fm: FragmentManager): MedalProfileView.MedalItemClickListener {
        return impl.getProfileView(fm)
    }

    override suspend fun getMedalData(uid: Long): MedalData? {
        return impl.getMedalData(uid)
    }

    override suspend fun getMedalDataMap(uids: List<Long>): Map<Long, MedalData> {
        return impl.getMedalDataMap(uids)
    }

    override suspend fun getMedalItems(
        type: Int,
        medalIds: List<Long>?,
        viewMore: Map<Long, Int>?
    ): List<MedalDisplayConfig> {
        return impl.getMedalItems(type, medalIds, viewMore)
    }

    override suspend fun loadMedalList(uid: Long): Result2<ApiResponse<List<MedalData>>> {
        return impl.loadMedalList(uid)
    }

    override fun getMedalObserver(owner: ViewModelStoreOwner): MedalProfileRepository? {
        return impl.getMedalObserver(owner)
    }

    override suspend fun getUserMedals(user: UserInfo?): List<MedalDisplayConfig> {
        return impl.getUserMedals(user)
    }

    private class EmptyMedalService : IMedalService {
        /**
         * The fallback has no further service to chain to.
         */
        override val impl: IMedalService? get() = null

        override fun getMedalBadge(context: Context): MedalView2? = null

        override fun init() {}

        override fun getProfileView(fm: FragmentManager): MedalProfileView.MedalItemClickListener {
            // Always returns the same listener for this instance; it is created on the first call.
            return emptyMedalItemClickListener
        }

        override suspend fun getMedalData(uid: Long): MedalData? = null

        /**
         * An empty map, so no uid in the list has medal data.
         */
        override suspend fun getMedalDataMap(uids: List<Long>): Map<Long, MedalData> = emptyMap()

        override suspend fun getMedalItems(
            type: Int,
            medalIds: List<Long>?,
            viewMore: Map<Long, Int>?
        ): List<MedalDisplayConfig> = emptyList()

        override suspend fun loadMedalList(uid: Long): Result2<ApiResponse<List<MedalData>>> {
            // Returns a Failure rather than an empty list, so callers can tell that nothing was
            // loaded rather than that the user has no medals.
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getMedalObserver(owner: ViewModelStoreOwner): MedalProfileRepository? = null

        override suspend fun getUserMedals(user: UserInfo?): List<MedalDisplayConfig> = emptyList()
        /**
         * Created lazily, so a listener exists only once getProfileView has been called.
         */
        private val emptyMedalItemClickListener by lazy {
            object : MedalProfileView.MedalItemClickListener {
                /**
                 * Clicks are ignored, and no preview is shown.
                 */
                override fun showMedalPreview(item: MedalDisplayConfig) {
                }
            }
        }
    }
}
