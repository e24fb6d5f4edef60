package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.DiffItem
import app.level.LevelBirthdayBagListItem
import app.level.LevelDataItem
import app.level.LevelRankData
import app.level.LevelRewardListItem
import app.level.LevelTitleData
import app.level.LevelUserInfoData
import app.level.MedalListData
import app.level.SectionTitleData
import app.level.VehicleList
import app.level.VehicleListItem
import app.level.api.LevelApi
import app.level.callback.LevelUpgradeListener
import app.level.config.LevelUpOtherReq
import app.level.config.UserLevelData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.HonorMedalListItem
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.level.data.LevelStatus
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.level.manager.levelManager
import com.lanlatix.weparty.module.level.data.UserLevelConfigData
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.launch
import level.upgrade.LevelUpgradeSource
import leveldata.LevelMiscItem

/**
 * The level view model the level facade hands out: the level manager's level-up pushes and the
 * closing of the level-up screen as live data, the level reward receipt and a user's level info.
 * It listens to the manager while it lives.
 *
 * It is also the level page's model (LevelDetailActivity). The page has two lists under its two top
 * titles, each starting with the user's level card and the level ranking's top three: the honour
 * list (items: honour medals, avatar frames, vehicles from the level config) and the reward list
 * (contentItems: a gift bag row a level, then any other config kind as plain rows). Each list
 * comes with its section tabs (a title and the row it jumps to) and, row by row, the tab the row
 * belongs to (-1: none).
 */
class LevelViewModel : BaseViewModel(), LevelUpgradeSource, LevelUpgradeListener {

    internal val levelHttpService: LevelApi by lazy(LevelHttpServiceInitializer)

    private val levelUpgradeNotifyLiveData: LiveData<LevelUpgradeNotify?> = MutableLiveData()

    private val levelUpgradeEnabledLiveData: LiveData<Boolean?> = MutableLiveData()

    private val userLevelInfoLiveData: LiveData<Result2<ApiResponse<UserLevelData>>> = MutableLiveData()

    init {
        @Suppress("UNCHECKED_CAST")
        (levelManager as BaseFrame<LevelUpgradeListener>).addListener(this)
    }

    override fun observeLevelUpgradeEnabled(): LiveData<Boolean?> = levelUpgradeEnabledLiveData

    override fun observeLevelUpgradeNotify(): LiveData<LevelUpgradeNotify?> = levelUpgradeNotifyLiveData

    fun userLevelInfoLiveData(): LiveData<Result2<ApiResponse<UserLevelData>>> = userLevelInfoLiveData

    private val itemsLiveData: LiveData<List<DiffItem>> = MutableLiveData()
    private val tabsLiveData: LiveData<List<LevelTitleData>> = MutableLiveData()
    private val levelIdsLiveData: LiveData<List<Int>> = MutableLiveData()
    private val contentItemsLiveData: LiveData<List<DiffItem>> = MutableLiveData()
    private val scrollIdsLiveData: LiveData<List<Int>> = MutableLiveData()

    /** The reward list's section tabs. */
    private var contentTabs: List<LevelTitleData> = emptyList()

    /** The shown user's level, read when the reward list looks for the user's row. */
    private var currentLevel = 0

    private var loadedUid = 0L

    fun itemsLiveData(): LiveData<List<DiffItem>> = itemsLiveData

    fun tabsLiveData(): LiveData<List<LevelTitleData>> = tabsLiveData

    fun levelIdsLiveData(): LiveData<List<Int>> = levelIdsLiveData

    fun contentItemsLiveData(): LiveData<List<DiffItem>> = contentItemsLiveData

    fun scrollIdsLiveData(): LiveData<List<Int>> = scrollIdsLiveData

    fun tabs(): List<LevelTitleData> = contentTabs

    /** The level card's row, over which the page's top bar fades in; -1 before any data. */
    fun topBarFadePosition(): Int = if (itemsLiveData.value.isNullOrEmpty()) -1 else 0

    /** The first section's row: the section tabs show once the list reaches it; -1 when none. */
    fun tabSwitchPosition(): Int = tabsLiveData.value?.firstOrNull()?.position
        ?: contentTabs.firstOrNull()?.position ?: -1

    /**
     * The user's row in the reward list: the gift bag waiting to be taken, else the highest bag the
     * level reaches, else the first section.
     */
    fun findLevelPosition(list: List<DiffItem>): Int {
        val waiting = list.indexOfFirst { it is LevelBirthdayBagListItem && it.status == LevelStatus.WAIT_GET }
        if (waiting >= 0) return waiting
        val reached = list.indexOfLast { it is LevelBirthdayBagListItem && it.level <= currentLevel }
        if (reached >= 0) return reached
        return contentTabs.firstOrNull()?.position ?: 0
    }

    /**
     * Loads the user's level, profile, the level ranking's top three and the level config, and
     * builds both lists of the level page.
     */
    fun loadLevelData(uid: Long) {
        loadedUid = uid
        getOrCreateScope().launch {
            val levelData = fetchLevelInfo(uid).dataOrNull()?.data ?: UserLevelData()
            val userInfo = ProfileModule.fetchUserInfo(uid, false, null).dataOrNull() ?: ProfileModule.getUserInfo(uid)
            val rank = fetchLevelRank()
            val config = loadUserLevelConfigInfo().dataOrNull()?.data.orEmpty()
            currentLevel = levelData.level
            val head = mutableListOf<DiffItem>()
            if (userInfo != null) head.add(LevelUserInfoData(userInfo, levelData))
            head.add(LevelRankData(rank))

            val honour = Sections(head)
            config[KIND_MEDAL].orEmpty().sortedBy { it.level }.takeIf { it.isNotEmpty() }?.let { medals ->
                honour.add(ResourceUtil.getString(R.string.level_honor_medal), listOf(MedalListData(levelData.level, medals.map { it.toMedal(levelData.level) })))
            }
            config[KIND_AVATAR_FRAME].orEmpty().sortedBy { it.level }.takeIf { it.isNotEmpty() }?.let { frames ->
                honour.add(ResourceUtil.getString(R.string.level_grade_avatar_frame), listOf(LevelRewardListItem(levelData.level, frames.map {
                    ItemRewardListData(it.level, it.img, it.days.toString(), levelData.level >= it.level, it.dynamicUrl)
                })))
            }
            config[KIND_VEHICLE].orEmpty().sortedBy { it.level }.takeIf { it.isNotEmpty() }?.let { vehicles ->
                honour.add(ResourceUtil.getString(R.string.level_grade_vehicle), listOf(VehicleList(vehicles.map {
                    VehicleListItem(it.level, it.id, it.img, it.dynamicUrl, it.name, it.num, it.days, levelData.level >= it.level)
                })))
            }

            val rewards = Sections(head)
            val bags = config[KIND_BIRTHDAY_BAG].orEmpty().groupBy { it.level }.toSortedMap()
            if (bags.isNotEmpty()) {
                val rows = bags.entries.mapIndexed { index, (level, gifts) ->
                    val status = when {
                        levelData.level < level -> LevelStatus.NOT_REACHED
                        gifts.all { it.received } -> LevelStatus.ALREADY_GET
                        else -> LevelStatus.WAIT_GET
                    }
                    LevelBirthdayBagListItem(level, gifts.map { it.toGift(status) }, status, index == 0)
                }
                rewards.add(ResourceUtil.getString(R.string.level_birthday_bag), rows)
            }
            config.filterKeys { it !in PAGE_KINDS }.forEach { (kind, entries) ->
                val rows = entries.orEmpty().sortedBy { it.level }.map { LevelMiscItem(it.level, it.name) }
                if (rows.isNotEmpty()) rewards.add(kind, rows)
            }

            contentTabs = rewards.tabs
            sendMutable(scrollIdsLiveData, rewards.ids)
            sendMutable(contentItemsLiveData, rewards.items.toList())
            sendMutable(tabsLiveData, honour.tabs)
            sendMutable(levelIdsLiveData, honour.ids)
            sendMutable(itemsLiveData, honour.items.toList())
        }
    }

    /**
     * Takes the gift bag of a level; with reload, the page's lists are loaded again after it was
     * taken.
     */
    fun receiveReward(level: Int, reload: Boolean): LiveData<Result2<ApiResponse<Boolean>>> {
        val result = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        getOrCreateScope().launch {
            val received = levelHttpService.receiveLevelReward(level)
            sendMutable(result, received)
            if (reload && received is Result2.Success && loadedUid != 0L) loadLevelData(loadedUid)
        }
        return result
    }

    /** Spends a level-up card (its reward id) on another user. */
    fun upgradeLevel(targetUid: Long, rewardId: Long): LiveData<Result2<ApiResponse<Any>>> {
        val result = SingleLiveData<Result2<ApiResponse<Any>>>()
        getOrCreateScope().launch {
            sendMutable(result, levelHttpService.levelUpOther(LevelUpOtherReq(targetUid, rewardId)))
        }
        return result
    }

    /** A list of titled sections after a head, with its tabs and each row's tab. */
    private class Sections(head: List<DiffItem>) {
        val items = head.toMutableList()
        val ids = MutableList(head.size) { -1 }
        val tabs = mutableListOf<LevelTitleData>()

        fun add(title: String, rows: List<DiffItem>) {
            val tab = tabs.size
            tabs.add(LevelTitleData(title, items.size))
            items.add(LevelDataItem(SectionTitleData(title)))
            items.addAll(rows)
            repeat(rows.size + 1) { ids.add(tab) }
        }
    }

    private fun UserLevelConfigData.toMedal(userLevel: Int): HonorMedalListItem {
        val obtained = userLevel >= level
        val status = if (obtained) MedalStatus.OWN.status else MedalStatus.NOT_OBTAIN.status
        val medal = MedalData(medalId = id, name = name, status = status, level = level, url = img, dynamicUrl = dynamicUrl)
        return HonorMedalListItem(level, name, img, obtained, medal)
    }

    private fun UserLevelConfigData.toGift(bagStatus: LevelStatus): GiftItemData {
        return GiftItemData(id, img, dynamicUrl, name, num, count, days, giftRewardLevel = level).apply {
            receiveStatus = if (bagStatus == LevelStatus.WAIT_GET && received) LevelStatus.ALREADY_GET else bagStatus
        }
    }

    private companion object {
        const val KIND_MEDAL = "medal"
        const val KIND_AVATAR_FRAME = "avatarFrame"
        const val KIND_VEHICLE = "vehicle"
        const val KIND_BIRTHDAY_BAG = "birthdayBag"
        val PAGE_KINDS = setOf(KIND_MEDAL, KIND_AVATAR_FRAME, KIND_VEHICLE, KIND_BIRTHDAY_BAG)
    }

    override fun onLevelUpgrade(upgradeInfo: LevelUpgradeNotify) {
        sendMutable(levelUpgradeNotifyLiveData, upgradeInfo, idle = false)
    }

    /**
     * The level-up screen was closed: the views that show the level may refresh it.
     */
    override fun onLevelUpgradeClosed() {
        sendMutable(levelUpgradeEnabledLiveData, true, idle = false)
    }

    fun receiveLevelReward(level: Int): LiveData<Result2<ApiResponse<Boolean>>> {
        val result = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        getOrCreateScope().launch {
            sendMutable(result, levelHttpService.receiveLevelReward(level))
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        @Suppress("UNCHECKED_CAST")
        (levelManager as BaseFrame<LevelUpgradeListener>).removeListener(this)
    }
}
