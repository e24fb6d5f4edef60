/*
 * Contract for the medal feature. It covers badge and profile-click views, suspend lookups of
 * medal data for one user or for many, display configs for medals, the remote medal list wrapped
 * in Result2, and a repository scoped to a ViewModelStoreOwner. As a ChainedService, each
 * implementation also exposes an impl.
 */
package com.lanlatix.weparty.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.profile.MedalProfileRepository
import medal.view.MedalDisplayConfig
import medal.view.MedalView2
import app.common.net.ApiResponse
import app.common.data.Result2

interface IMedalService : ChainedService<IMedalService> {

    /**
     * Nullable, so callers must handle the case where no badge view is available.
     */
    fun getMedalBadge(context: Context): MedalView2?

    fun init()

    fun getProfileView(fm: FragmentManager): MedalProfileView.MedalItemClickListener

    /**
     * Suspends. Null means there is no medal data for that uid.
     */
    suspend fun getMedalData(uid: Long): MedalData?
    suspend fun getMedalDataMap(uids: List<Long>): Map<Long, MedalData>

    suspend fun getMedalItems(
        type: Int,
        medalIds: List<Long>?,
        viewMore: Map<Long, Int>?
    ): List<MedalDisplayConfig>

    /**
     * Failures arrive inside Result2 rather than being thrown.
     */
    suspend fun loadMedalList(uid: Long): Result2<ApiResponse<List<MedalData>>>

    fun getMedalObserver(owner: ViewModelStoreOwner): MedalProfileRepository?

    suspend fun getUserMedals(user: UserInfo?): List<MedalDisplayConfig>
}
