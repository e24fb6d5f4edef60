/*
 * Loads the room list screen's paged rooms and its header items, and publishes both through
 * LiveData. getRoomList hands off to getRoomItemList, which fetches one page, drops rooms already
 * shown since the last refresh and, on a Popular refresh, inserts a family label, star, CP and
 * family cards and configured banners. getPopularList starts separate coroutines that load the
 * banner, entrance, rank and country data into private fields. Each of those coroutines then calls
 * postRoomListItems, which rebuilds the header list from those shared fields. Paging state lives
 * in page and addedRoomIds, so a refresh call must come before later pages.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomListType
import com.lanlatix.weparty.room.roomlist.RoomBannerInfo
import com.lanlatix.weparty.room.roomlist.RoomCpData
import com.lanlatix.weparty.room.roomlist.RoomFamilyData
import com.lanlatix.weparty.room.roomlist.RoomFamilyLabelData
import com.lanlatix.weparty.room.roomlist.RoomListBannerData
import com.lanlatix.weparty.room.roomlist.RoomListCountryData
import com.lanlatix.weparty.room.roomlist.RoomListEntrance
import com.lanlatix.weparty.room.roomlist.RoomListEntranceItemData
import com.lanlatix.weparty.room.roomlist.RoomListEntrancesData
import com.lanlatix.weparty.room.roomlist.RoomListRankData
import com.lanlatix.weparty.room.roomlist.RoomListTopBannerData
import com.lanlatix.weparty.room.roomlist.RoomSocialStarData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.data.Result2
import app.common.data.ServerError
import app.room.api.RoomHttpApi
import app.room.api2.GetRoomsInfoReq
import app.room.notify.CountryRoomListResult
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import app.room.list.RoomListProvider
import timelog.trace

/**
 * 房间列表viewmodel
 */
open class RoomListViewModel : BaseViewModel(), RoomListProvider {

    /**
     * Holds the rank state the cached data was built for, plus that data; it stays null until the
     * first rank load. It decides whether a reload is due and whether the rank entrance is shown.
     */
    private var rankInfo: Pair<Int, RoomListRankData>? = null
    /**
     * Offset sent to the server; it is reset to 0 on refresh and replaced by the server's
     * nextOffset after each page that returns data.
     */
    private var page: Int = 0
    private var eldeViaEntranceShow = false
    /**
     * Each loader pairs a loading flag, which drops a launch while another is in flight, with a
     * load time that blocks reloads for 300000 ms (five minutes).
     */
    private var bannerLoading: Boolean = false
    private var bannerLoadTime: Long = 0L
    private var rankLoadTime: Long = 0L
    private var entranceLoading: Boolean = false
    private var entranceLoadTime: Long = 0L
    private var rankLoading: Boolean = false

    open val roomListType: RoomListType = RoomListType.Popular
    open val roomListLiveData: LiveData<Result2<List<ListDiffItem>>> = MutableLiveData()
    open val roomListItemsLiveData: LiveData<List<ListDiffItem>> = MutableLiveData()
    open val countryLiveData: LiveData<String> = MutableLiveData()
    open val countryPopularRoomListLiveData: LiveData<Pair<String, Result2<CountryRoomListResult>>> =
        MutableLiveData()
    /**
     * Room ids already emitted since the last refresh, so later pages skip rooms the server
     * repeats; only a refresh clears it.
     */
    private val addedRoomIds = mutableSetOf<Long>()
    private var bannerList: List<BannerInfo> = emptyList()
    /**
     * Maps a user region to a comma-separated string of entrance codes, read by postRoomListItems.
     */
    private var entranceCodesByRegion: MutableMap<String, String> = mutableMapOf()
    /**
     * Index 0 is always an empty entry; inflateCountryList keeps it ahead of the server's country
     * codes.
     */
    private var countryList: List<String> = listOf("")
    /**
     * Looked up on first use rather than at construction.
     */
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.getService(RoomHttpApi::class.java)
    }
    open val countryListLiveData: LiveData<List<String>> = MutableLiveData()

    override fun getRoomList(isRefresh: Boolean, countryCode: String, getOwnerUserInfo: Boolean) {
        viewModelScope().launch {
            trace("tag_time_room_list", "RoomListViewModel, getRoomList, start")
            val result = getRoomItemList(isRefresh, countryCode, getOwnerUserInfo)
            trace(
                "tag_time_room_list",
                "RoomListViewModel, getRoomList, after getRoomItemList and getFamilyRelationShipRoom"
            )
            // Popular lists report through countryPopularRoomListLiveData paired with the
            // requested country code; other types use roomListLiveData, for failures as well as
            // successes.
            when (result) {
                is Result2.Success -> {
                    val roomList = result.data
                    val items = roomList.roomList
                    val isPopular = isPopularRoomType()
                    if (isPopular) {
                        trace("tag_time_room_list", "RoomListViewModel, getRoomList, before countryPopularRoomListRltLD send")
                        countryPopularRoomListLiveData.emit2(
                            countryCode to Result2.Success(CountryRoomListResult(roomList.countryList, items))
                        )
                    } else {
                        roomListLiveData.emit2(Result2.Success(items))
                    }
                }
                is Result2.Failure -> {
                    if (isPopularRoomType()) {
                        countryPopularRoomListLiveData.emit2(countryCode to result)
                    } else {
                        roomListLiveData.emit2(result)
                    }
                }
            }
        }
    }

    private fun isPopularRoomType(): Boolean {
        return roomListType == RoomListType.Popular
    }

    /** The top hot room's id, fetched anew on each read (RoomListProvider's roomList). */
    override val roomList: LiveData<Result2<Long>>
        get() = getTop1HotRoomId()

    /**
     * Each call makes a new SingleLiveData. Any failure from fetchOwnerUid is replaced by a
     * generic ServerError, so callers never see the original error.
     */
    fun getTop1HotRoomId(): LiveData<Result2<Long>> {
        val ownerLiveData = SingleLiveData<Result2<Long>>()
        viewModelScope().launch {
            val wrapper = RoomModule.fetchOwnerUid()
            when (wrapper) {
                is Result2.Success -> {
                    ownerLiveData.emit2(wrapper)
                }
                is Result2.Failure -> {
                    ownerLiveData.emit2(Result2.Failure(ServerError()))
                }
            }
        }
        return ownerLiveData
    }

    /**
     * Same flow as getTop1HotRoomId: a new SingleLiveData per call, and failures collapsed to
     * ServerError.
     */
    open fun getRandomRoomId(): LiveData<Result2<Long>> {
        val liveData = SingleLiveData<Result2<Long>>()
        viewModelScope().launch {
            val result = RoomModule.fetchOwnerUid()
            when (result) {
                is Result2.Success -> {
                    liveData.emit2(result)
                }
                is Result2.Failure -> {
                    liveData.emit2(Result2.Failure(ServerError()))
                }
            }
        }
        return liveData
    }

    /**
     * Requests 20 rooms from offset page, using the user's family id if they have one. If the page
     * carries only room ids, the room details are fetched in a second call. The result holds the
     * room items and the server's country codes.
     */
    private suspend fun getRoomItemList(
        isRefresh: Boolean,
        countryCode: String,
        getOwnerUserInfo: Boolean
    ): Result2<CountryRoomListResult> {
        // A refresh restarts paging and forgets emitted ids, so the first page is shown in full
        // again.
        if (isRefresh) {
            page = 0
            addedRoomIds.clear()
        }
        trace("tag_time_room_list", "RoomListViewModel, getRoomItemList start")
        val familyId = ProfileModule.getCurrentUserInfo()?.familyInfo?.familyId
        val result = roomHttpService.getRoomList(
            listType = roomListType.value,
            offset = page,
            limit = 20,
            country = countryCode,
            myFamilyId = familyId
        )
        if (result is Result2.Failure) {
            return result
        }
        trace("tag_time_room_list", "RoomListViewModel, getRoomItemList, after getRoomList")
        // The Failure case has already returned, so this cast holds; a success with a null body
        // becomes CommonDataNullError.
        val data = (result as Result2.Success).data.data
            ?: return Result2.Failure(CommonDataNullError())
        page = data.nextOffset
        val list = ArrayList<ListDiffItem>(23)
        val roomInfos = data.pageRoomInfos
        if (roomInfos.isNotEmpty()) {
            for (roomInfo in roomInfos) {
                // The id is recorded either way, so a duplicate within one page is also dropped
                // after its first occurrence.
                if (!addedRoomIds.contains(roomInfo.roomId)) {
                    list.add(RoomListItemData(roomInfo))
                }
                addedRoomIds.add(roomInfo.roomId)
            }
        } else {
            // This runs when the page holds no full room infos; if the detail call fails, the
            // whole call fails with its error.
            val roomIds = data.pageRoomIds
            val queryResult = roomHttpService.getRoomInfo(
                GetRoomsInfoReq(
                    roomIds = roomIds,
                    ownerUserInfo = getOwnerUserInfo,
                    needRoomOnlineInfo = true
                )
            )
            trace("tag_time_room_list", "RoomListViewModel, getRoomItemList, after getRoomInfo")
            when (queryResult) {
                is Result2.Success -> {
                    // A success with no body yields no rooms rather than an error.
                    val roomInfosFromQuery = queryResult.data.data?.roomInfoList ?: emptyList()
                    for (roomInfo in roomInfosFromQuery) {
                        if (!addedRoomIds.contains(roomInfo.roomId)) {
                            list.add(RoomListItemData(roomInfo))
                        }
                        addedRoomIds.add(roomInfo.roomId)
                    }
                }
                is Result2.Failure -> {
                    return queryResult
                }
            }
        }
        // The decorations are added only on a refresh of the Popular list, so they appear once at
        // the top rather than on every page.
        if (isRefresh && isPopularRoomType()) {
            val topCpStarInfo = data.topCpStarInfo
            data.topFamilyStarInfo
            val familyInfos = data.familyInfos
            val topFamilyRankInfo = data.topFamilyRankInfoList ?: emptyList()
            // The first family's room is removed and a label put at index 1. For example, [A, B,
            // C] with B as the family room becomes [A, C] and then [A, Label, C].
            if (!familyInfos.isNullOrEmpty()) {
                list.removeAll { it is RoomListItemData && it.roomInfo.roomId == familyInfos[0].roomId }
                if (list.size > 0) {
                    list.add(1, RoomFamilyLabelData(familyInfos[0]))
                } else {
                    list.add(RoomFamilyLabelData(familyInfos[0]))
                }
            }
            // With five or more items the three cards go to indices 4 to 6, after the first four
            // entries; the old index 4 moves to 7. Shorter lists get the cards appended.
            if (list.size < 5) {
                list.add(RoomSocialStarData())
                list.add(RoomCpData(topCpStarInfo))
                list.add(RoomFamilyData(topFamilyRankInfo))
            } else {
                list.add(4, RoomSocialStarData())
                list.add(5, RoomCpData(topCpStarInfo))
                list.add(6, RoomFamilyData(topFamilyRankInfo))
            }
            addGlobalBanners(list)
        }
        val countryCodeList = data.countryCodeList ?: emptyList<String>()
        return Result2.Success(CountryRoomListResult(countryCodeList, list))
    }

    fun refreshRankInfo() {
        inflateRankInfo()
    }

    /**
     * 填充排行信息
     *
     */
    private fun inflateRankInfo() {
        // Runs in its own coroutine, so callers return before the rank data arrives.
        viewModelScope().launch {
            if (rankLoading) {
                return@launch
            }
            // 判断房间先的排行榜类型和过去时间间隔
            val rankState = RankModule.getRankState()
            val rankStatInfo = rankInfo
            // Reload is skipped when the cached state matches and less than five minutes have
            // passed. A load at time t, checked at t+200000 ms, is skipped; at t+300000 ms it
            // reloads.
            if (rankStatInfo != null
                && rankStatInfo.first == rankState
                && rankLoadTime + 300000L > System.currentTimeMillis()
            ) {
                return@launch
            }
            rankLoading = true
            rankInfo = getRankInfo(rankState)
            rankLoading = false
            rankLoadTime = System.currentTimeMillis()
            // rankLoading is cleared before the timestamp is set, and postRoomListItems then
            // republishes the headers with the new rank entrance.
            postRoomListItems()
        }
    }

    /**
     * Emits the selected country, then starts the loaders. Each inflate function launches its own
     * coroutine and returns at once. The postRoomListItems at the end therefore publishes whatever
     * is cached now, and each loader publishes again when it finishes.
     */
    open fun getPopularList(countryListForceNet: Boolean, countryCode: String) {
        viewModelScope().launch {
            trace("tag_time_room_list", "RoomListViewModel, getPopularList start")
            countryLiveData.emit2(countryCode)
            inflateBannerInfo()
            trace("tag_time_room_list", "RoomListViewModel, getPopularList after inflateBannerInfo")
            inflateEntranceInfo()
            trace("tag_time_room_list", "RoomListViewModel, getPopularList after inflateEntranceInfo")
            inflateRankInfo()
            trace("tag_time_room_list", "RoomListViewModel, getPopularList after inflateRankInfo")
            inflateCountryList(countryListForceNet)
            postRoomListItems()
        }
    }

    /**
     *
     * 异步加载横幅
     */
    private fun inflateBannerInfo() {
        viewModelScope().launch {
            if (bannerLoading) {
                return@launch
            }
            // The load time is set only on success, so a failed fetch can be retried on the next
            // call.
            if (bannerLoadTime + 300000L > System.currentTimeMillis()) {
                return@launch
            }
            bannerLoading = true
            val result = OperationModule.fetchBanners(listOf(BannerType.HOME_TOP_BANNER))
            bannerLoading = false
            if (result is Result2.Success) {
                // fetchBanners returns banners keyed by type; a missing key gives an empty list,
                // which hides the top banner item.
                bannerList = result.data[BannerType.HOME_TOP_BANNER] ?: emptyList()
                bannerLoadTime = System.currentTimeMillis()
                postRoomListItems()
            }
        }
    }

    /**
     * 填充国家列表
     * @param countryListForceNet Boolean 是否从网络拉取国家列表
     */
    private fun inflateCountryList(countryListForceNet: Boolean) {
        viewModelScope().launch {
            // Without a forced load nothing is fetched, and countryList keeps its current value.
            val job = if (countryListForceNet) async {
                roomHttpService.getRoomList(
                    listType = roomListType.value,
                    offset = 0,
                    limit = 20
                )
            } else null
            val roomListResult = job?.await()
            // Only countryCodeList is used from this first-page request; the room data in it is
            // ignored.
            if (roomListResult != null && roomListResult is Result2.Success) {
                val list = ArrayList<String>()
                list.add("")
                list.addAll(roomListResult.data.data?.countryCodeList ?: emptyList())
                countryList = list
                postRoomListItems()
            }
        }
    }

    /**
     * 插入全局配置的房间列表横幅
     *
     */
    private fun addGlobalBanners(list: MutableList<ListDiffItem>) {
        // Returns without changes for any list type other than Popular.
        if (roomListType != RoomListType.Popular) {
            return
        }
        val configList = globalConfigService().getConfigList(GlobalConfigType.GLOBAL_ROOM_BANNER)
        configList?.let {
            configList.forEach {
                // Entries that fail to parse come back null and are skipped.
                val bannerInfo: RoomBannerInfo? = it.froJsonErrorNull()
                bannerInfo?.let {
                    // A position past the end is clamped to an append: with 10 items, position 15
                    // inserts at 10. Banners are inserted in config order, so each insert shifts
                    // the positions of later ones.
                    val index = it.position.coerceAtMost(list.size)
                    val roomListBannerItem = RoomListBannerData(it)
                    list.add(index, roomListBannerItem)
                }
            }
        }
    }

    /**
     * 填充入口信息
     *
     */
    private fun inflateEntranceInfo() {
        viewModelScope().launch {
            if (entranceLoading) {
                return@launch
            }
            if (entranceLoadTime + 300000L > System.currentTimeMillis()) {
                return@launch
            }
            entranceLoading = true
            // The EldeVia check and the config fetch run concurrently. The load time is then set
            // whatever the config result, which holds off retries for five minutes.
            val def1 = async { EldeViaModule.isEldeViaEnabled() }
            val def2 = async {
                globalConfigService().fetchConfigList(GlobalConfigType.GLOBAL_ROOM_LIST_ENTRANCE)
            }
            eldeViaEntranceShow = def1.await()
            val configList = def2.await()
            parseEntranceConfig(configList?.firstOrNull())
            entranceLoadTime = System.currentTimeMillis()
            entranceLoading = false
            postRoomListItems()
        }
    }

    /**
     * A missing or empty config clears the map, which hides every configured entrance. JSON that
     * cannot be parsed leaves the previous map in place.
     */
    private fun parseEntranceConfig(config: String?) {
        if (config.isNullOrEmpty()) {
            entranceCodesByRegion.clear()
            return
        }
        val result: Map<String, String>? = config.froJsonErrorNull()
        if (result == null) {
            return
        }
        entranceCodesByRegion.clear()
        entranceCodesByRegion.putAll(result)
    }

    /**
     * Prepends the empty entry and emits to countryListLiveData only; it does not change the
     * countryList field that postRoomListItems reads.
     */
    open fun updateCountryList(countryList: List<String>) {
        val list = mutableListOf("")
        list.addAll(countryList)
        countryListLiveData.emit2(list)
    }

    /**
     * 发送房间列表数据
     *
     */
    fun postRoomListItems() {
        // Header order is: top banner (only if banners exist), then the entrances item (always
        // present, possibly empty), then the country item.
        val itemList = mutableListOf<ListDiffItem>()

        // banner
        if (bannerList.isNotEmpty()) {
            itemList.add(RoomListTopBannerData(bannerList))
        }

        // entrance rank
        val list: MutableList<RoomListEntranceItemData> = ArrayList()
        // The rank entrance appears once any rank result is cached, including the empty data
        // returned for state 1.
        rankInfo?.run {
            second?.let { list.add(RoomListEntranceItemData(RoomListEntrance.RANK, it)) }
        }

        // entrance mic grabber
        val region = ProfileModule.getCurrentUserInfo()?.region ?: ""
        val codeList = entranceCodesByRegion[region]
        if (codeList != null) {
            // The split tokens are compared exactly, without trimming. MIC_GRAB is shown only if
            // its code appears and EldeVia is enabled.
            val enabledEntrances = codeList.split(",")
            if (enabledEntrances.contains(RoomListEntrance.MIC_GRAB.code.toString())) {
                if (eldeViaEntranceShow) {
                    list.add(RoomListEntranceItemData(RoomListEntrance.MIC_GRAB))
                }
            }
        }

        itemList.add(RoomListEntrancesData(list))
        // A copy is passed, so later reassignments of countryList do not change items already
        // emitted.
        itemList.add(RoomListCountryData(countryList.toMutableList()))
        roomListItemsLiveData.emit2(itemList)
    }

    /**
     * State 1 returns empty rank data without a request. Otherwise the outer map keys 1, 2 and 0
     * fill the gift, star and party lists. Each uses inner keys 0 to 2, so every category has
     * exactly three lists, empty where the map or key is missing.
     */
    private suspend fun getRankInfo(state: Int): Pair<Int, RoomListRankData> {
        if (state == 1) {
            return state to RoomListRankData()
        }
        val rankMap = RankModule.getRankTopInfo()
        val rankListData = RoomListRankData()

        val giftRankMap = rankMap?.get(1)
        rankListData.giftUsers = mutableListOf<List<UserInfo>>().apply {
            add(extractTopUserInfos(giftRankMap?.get(0)))
            add(extractTopUserInfos(giftRankMap?.get(1)))
            add(extractTopUserInfos(giftRankMap?.get(2)))
        }

        val starRankMap = rankMap?.get(2)
        rankListData.starUsers = mutableListOf<List<UserInfo>>().apply {
            add(extractTopUserInfos(starRankMap?.get(0)))
            add(extractTopUserInfos(starRankMap?.get(1)))
            add(extractTopUserInfos(starRankMap?.get(2)))
        }

        val partyRankMap = rankMap?.get(0)
        rankListData.partyUsers = mutableListOf<List<UserInfo>>().apply {
            add(extractTopUserInfos(partyRankMap?.get(0)))
            add(extractTopUserInfos(partyRankMap?.get(1)))
            add(extractTopUserInfos(partyRankMap?.get(2)))
        }
        return state to rankListData
    }

    companion object {
        /**
         * 获取前3名的用户信息
         * @param rankItemList List<RankListItemData>? 排名项目列表
         * @return List<UserInfo>
         */
        private fun extractTopUserInfos(rankItemList: List<RankListItemData>?): List<UserInfo> {
            if (rankItemList.isNullOrEmpty()) {
                return emptyList()
            }
            // Takes at most the first three items, then drops any without userInfo. From five
            // items where the second has none, the result holds two users.
            return rankItemList.safeSubList(0, 3).mapNotNull { it.userInfo }
        }
    }
}
