/*
 * Fetches rank boards through a lazily created HTTP client and attaches basic user profiles to
 * every returned entry before handing them out. Each board read formats the given time, sends one
 * request, logs the outcome and, on success, gathers the distinct uids, fetches their profiles in
 * one batch and writes each profile onto its item. The top-info read works the same way over a map
 * of maps, and private helpers visit only keys 0, 1 and 2 at both levels. Other members read a
 * style value from global config or return view models scoped to the caller's store owner.
 */
package com.lanlatix.weparty.rank

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.IRankService
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.roommember.viewmodel.RoomMemberContribRankViewModel
import com.lanlatix.weparty.rank.solmedor.SolmeDorActivity
import app.log.Logger3 as DLog
import rank.RankUiUtils
import rank2.RankApi
import app.rank.BoardInfo
import app.rank.RankListReq
import rank.source.RankListSource
import rank.source.RankMarkSource
import app.common.data.Result2

class RankServiceImpl : IRankService {
    /**
     * The API instance is created on the first request, not when the service is constructed.
     */
    private val rankHttpServiceLazy = lazy { App.instance.networkService.create(RankApi::class.java) }
    private val rankHttpService: RankApi get() = rankHttpServiceLazy.value

    override val impl: IRankService get() = this

    override fun init() {
        SolmeDorActivity.launch()
    }

    override suspend fun getRankList(boardInfo: BoardInfo, time: Long, boardDate: String?, topNum: Int?): List<RankListItemData>? {
        val boardTime = DateUtils2.formatDateTime(time)
        val res = rankHttpService.fetchRankBoard(
            RankListReq(
                boardInfo,
                boardTime,
                boardDate,
                topNum = topNum
            )
        )
        DLog.log("tag_rank", "getRankList, range:${boardInfo.range}, type:${boardInfo.type}, time:${boardInfo.time}, boardTime:$boardTime, boardDate:$boardDate", res)
        return when (res) {
            is Result2.Success -> {
                // A success whose payload is null is reported the same way as a failure, as null.
                val rankListRes = res.data.data ?: return null
                val infos = rankListRes.rankList
                // 使用批量获取
                val userIds = infos.map { it.uid }.toSet()
                // Uids go into a set, so a user who appears twice on the board is fetched only
                // once.
                val batchResult = ProfileModule.fetchUserInfoMap(userIds, true, setOf(UserAttr.Basic))
                // 构建uid到UserInfo的映射，用于快速查找
                val userInfoMap = mutableMapOf<Long, UserInfo>()
                // If the batch profile fetch fails, the map stays empty, and the request still
                // returns the list with every userInfo set to null.
                if (batchResult is Result2.Success) {
                    userInfoMap.putAll(batchResult.data)
                }
                // 遍历映射关系，设置用户信息
                for (i in infos.indices) {
                    infos[i].apply {
                        // This assigns even when the uid is missing from the map, so any userInfo
                        // already on the item is replaced with null.
                        userInfo = userInfoMap[uid]
                    }
                }
                infos
            }
            is Result2.Failure -> null
        }
    }

    override fun getRankCount(rankType: Int): Int {
        return RankUiUtils.getAvatarHolderRes(rankType)
    }

    override fun getRankState(): Int {
        // The first config entry is parsed as an int. A missing list, an empty list or a
        // non-numeric entry falls back to 2, so "3" gives 3 and "x" gives 2.
        val value = globalConfigManager().getStringList(GlobalConfigType.GLOBAL_RANK_STYLE)?.firstOrNull()?.toIntOrNull() ?: 2
        return value
    }

    override suspend fun getRankTopInfo(time: Long): Map<Int, Map<Int, List<RankListItemData>>>? {
        val boardTime = DateUtils2.formatDateTime(time)
        val res = rankHttpService.fetchTopInfo(RankListReq(null, boardTime, null))
        DLog.log("tag_rank", "getRankTopInfo, boardTime:$boardTime", res)
        return when (res) {
            is Result2.Success -> {
                val topInfoMap = res.data.data ?: return null
                // An empty top-info map is treated like a failure and returns null.
                if (topInfoMap.isEmpty()) return null

                // 收集所有需要获取UserInfo的用户ID，去重
                val allUserIds = mutableSetOf<Long>()
                // Only outer keys 1, 2 and 0 are read, so entries under any other key get no
                // profile.
                allUserIds.addAll(collectUserIds(topInfoMap[1]))
                allUserIds.addAll(collectUserIds(topInfoMap[2]))
                allUserIds.addAll(collectUserIds(topInfoMap[0]))

                // 批量获取UserInfo
                val batchResult = ProfileModule.fetchUserInfoMap(allUserIds, true, setOf(UserAttr.Basic))
                // 构建uid到UserInfo的映射，用于快速查找
                val userInfoMap = mutableMapOf<Long, UserInfo>()
                if (batchResult is Result2.Success) {
                    userInfoMap.putAll(batchResult.data)
                }

                // 填充UserInfo到各个榜单
                fillUserInfo(topInfoMap[1], userInfoMap)
                fillUserInfo(topInfoMap[2], userInfoMap)
                fillUserInfo(topInfoMap[0], userInfoMap)

                topInfoMap
            }
            is Result2.Failure -> null
        }
    }

    /**
     * Only inner lists under keys 0, 1 and 2 add uids, and a null map yields an empty set.
     */
    private fun collectUserIds(rankLists: Map<Int, List<RankListItemData>>?): Set<Long> {
        val userIds = mutableSetOf<Long>()
        rankLists?.get(0)?.let { list -> userIds.addAll(list.map { it.uid }) }
        rankLists?.get(1)?.let { list -> userIds.addAll(list.map { it.uid }) }
        rankLists?.get(2)?.let { list -> userIds.addAll(list.map { it.uid }) }
        return userIds
    }

    private fun fillUserInfo(rankLists: Map<Int, List<RankListItemData>>?, userInfoMap: Map<Long, UserInfo>) {
        // Returning early when the profile map is empty leaves each item's existing userInfo
        // unchanged, unlike getRankList, which clears it.
        if (rankLists.isNullOrEmpty() || userInfoMap.isEmpty()) return
        rankLists[0]?.forEach { item -> userInfoMap[item.uid]?.let { item.userInfo = it } }
        rankLists[1]?.forEach { item -> userInfoMap[item.uid]?.let { item.userInfo = it } }
        rankLists[2]?.forEach { item -> userInfoMap[item.uid]?.let { item.userInfo = it } }
    }

    override fun getRankTopLiveData(owner: ViewModelStoreOwner): RankMarkSource {
        // ViewModelProvider returns the instance already stored for this owner, so repeated calls
        // share one RankViewModel.
        return ViewModelProvider(owner).get(RankViewModel::class.java)
    }

    override fun getRankListLiveData(owner: ViewModelStoreOwner): RankListSource {
        return ViewModelProvider(owner).get(RoomMemberContribRankViewModel::class.java)    }

}
