/*
 * Serves medal features by delegating medal lookups to medalManager and owned-medal lists to a
 * MedalApi created on first use. getUserMedals and getMedalItems turn a user's VIP level and medal
 * ids into an ordered list of display configs. The VIP icon comes first, followed by medals in the
 * caller's id order. getMedalObserver hands out a MedalViewModel scoped to the given owner.
 */
package com.lanlatix.weparty.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.medal.ui.MedalPreviewNavigator
import com.lanlatix.weparty.App
import com.lanlatix.weparty.medal.manager.medalManager
import com.lanlatix.weparty.medal.view.MedalView
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.IMedalService
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.data.UserInfo
import level.medal.LevelMedalUtils
import medal.api.MedalApi
import medal.profile.MedalProfileRepository
import medal.view.MedalDisplayConfig
import medal.view.MedalIconConfig
import medal.view.MedalUrlConfig
import medal.view.MedalView2

class MedalServiceImpl : IMedalService {
    /**
     * The property's default getter would compile to getMedalHttpService(), which clashes with the
     * explicit private function of that name, so the getter is given a different JVM name.
     */
    @get:JvmName("medalHttpServiceValue")
    private val medalHttpService by lazy {
        App.instance.networkService.create(MedalApi::class.java)
    }

    private fun getMedalHttpService(): MedalApi = medalHttpService

    override val impl: IMedalService
        get() = this

    override fun getMedalBadge(context: Context): MedalView2 {
        return MedalView(context)
    }

    override fun init() {
        medalManager.prepare()
    }

    override fun getProfileView(fm: FragmentManager): MedalProfileView.MedalItemClickListener {
        return MedalPreviewNavigator(fm)
    }

    override suspend fun getMedalData(medalId: Long): MedalData? {
        return medalManager.getMedalData(medalId)
    }

    override suspend fun getMedalDataMap(medalIds: List<Long>): Map<Long, MedalData> {
        return medalManager.getMedalMap(medalIds)
    }

    override suspend fun getMedalItems(
            vipLevel: Int,
            medalIds: List<Long>?,
            medalLevels: Map<Long, Int>?
    ): List<MedalDisplayConfig> {
        // Entries are appended in order: the VIP icon first, then the medals.
        val items = mutableListOf<MedalDisplayConfig>()
        if (vipLevel > 0) {
            // Adds no VIP entry for levels of 0 or below, or when the level has no icon or style.
            LevelModule.getLevelIcon(vipLevel)?.style?.let { style ->
                items.add(MedalIconConfig(
                    iconType = vipLevel,
                    iconName = LevelMedalUtils.getVipLevelName(vipLevel),
                    url = style.iconUrl.orEmpty(),
                    dynamicUrl = style.backgroundUrl,
                ))
            }
        }
        if (!medalIds.isNullOrEmpty()) {
            // Mapping over medalIds instead of the map keeps the caller's order and drops ids that
            // have no data. For example, with ids [5, 9] and data only for 9, a single config for
            // 9 results. A repeated id appears again in the output.
            val dataList = MedalModule.getMedalDataMap(medalIds)
                .let { dataMap ->
                    medalIds.mapNotNull { dataMap[it] }
                }
            items.addAll(dataList.map { data ->
                // As the preview reads it: the medal's level, its sub-level, name and description.
                MedalUrlConfig(
                    medalType = data.level,
                    level = medalLevels?.get(data.medalId) ?: 0,
                    iconUrl = data.name,
                    badgeUrl = data.getDescStr(medalLevels?.get(data.medalId) ?: 0),
                    url = data.url,
                    dynamicUrl = data.dynamicUrl
                )
            })
        }
        return items
    }

    override suspend fun loadMedalList(uid: Long): Result2<ApiResponse<List<MedalData>>> {
        // Requests the medals with status OWN for the given uid.
        return getMedalHttpService().getMedals(MedalStatus.OWN.status, uid, 1)
    }

    override fun getMedalObserver(owner: ViewModelStoreOwner): MedalProfileRepository {
        // ViewModelProvider returns the same MedalViewModel instance for the same owner, so
        // repeated calls share one repository while the owner lives.
        return ViewModelProvider(owner).get(MedalViewModel::class.java)
    }

    override suspend fun getUserMedals(info: UserInfo?): List<MedalDisplayConfig> {
        // A null user yields an empty list without any lookups.
        if (info == null) return emptyList()
        return getMedalItems(info.vipLevel, info.medalIds, info.medalLevels)
    }
}
