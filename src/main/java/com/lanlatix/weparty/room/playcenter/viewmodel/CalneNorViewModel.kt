/*
 * Backs the play-centre panel by registering itself with the shared play-center manager on
 * construction, unregistering on clear, and forwarding load and room-update requests to it. Lists
 * arriving through showEntrances and showTopEntrances are stored in private LiveData. Each
 * MediatorLiveData merges one of them with the matching dot tree of playCenterDot and republishes
 * when either changes. It also exposes the reward flow: receivableState from the manager's level
 * check and receiveResultEvent from the claim request.
 */
package com.lanlatix.weparty.room.playcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.entrance.EntranceListView
import app.game.center.GameDataSource
import app.room.notify.DiffableItem
import app.calnenor.RoomGameCenterGameSection as GameSection
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.ActivityType
import com.lanlatix.weparty.module.game.data.ReceiveRewardReq
import com.lanlatix.weparty.module.room.dot.CalneNorDot
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.room.playcenter.manager.getPlayCenterManager
import kotlinx.coroutines.launch

class CalneNorViewModel : BaseViewModel() , GameDataSource, EntranceListView {

    /**
     * Owns both dot trees: its play-center dot decorates gameCenterDataList, and its game-center
     * dot decorates roomGameDataList.
     */
    internal val playCenterDot = CalneNorDot()

    private val gameCenterList = MutableLiveData<List<DiffableItem>>()
    val gameCenterDataList = MediatorLiveData<List<DiffableItem>>().apply {
        // Either source rebuilds from the latest list and the current dots; a dot change before
        // any list arrives emits an empty list, since the stored value is still null.
        addSource(gameCenterList) {
            value = attachDots(it, playCenterDot.getPlayCenterDot().childrenMap)
        }
        addSource(playCenterDot.getPlayCenterDot().getLiveData()) {
            value = attachDots(gameCenterList.value, playCenterDot.getPlayCenterDot().childrenMap)
        }
    }

    private val roomGameList = MutableLiveData<List<DiffableItem>>()
    private val roomGameDataList = MediatorLiveData<List<DiffableItem>>().apply {
        addSource(roomGameList) {
            value = attachDots(it, playCenterDot.getGameCenterDot().childrenMap)
        }
        addSource(playCenterDot.getGameCenterDot().getLiveData()) {
            value = attachDots(roomGameList.value, playCenterDot.getGameCenterDot().childrenMap)
        }
    }

    val receivableState = MutableLiveData<Boolean>()
    val receiveResultEvent = MutableLiveData<Result2<Boolean>>()

    fun toReceiveReward() {
        // Runs in the view model's scope and publishes whatever Result2 the TYPE_GAME claim
        // returns to receiveResultEvent.
        getOrCreateScope().launch {
            receiveResultEvent.updateValue(GameModule.queryGameAccess(ReceiveRewardReq(ActivityType.TYPE_GAME.type)))
        }
    }

    /**
     * 刷新领奖的入口状态
     */
    fun refreshReceivableState() {
        receivableState.updateValue(getPlayCenterManager().isUserLevelEnough())
    }

    init {
        // Paired with unregister in onCleared; keep the two balanced.
        getPlayCenterManager().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        getPlayCenterManager().unregister(this)
    }

    override fun getRoomGameData(force: Boolean) {
        getPlayCenterManager().getRoomGameData(force)
    }

    override fun getGameDataList(): LiveData<List<DiffableItem>> = roomGameDataList

    override fun getPlayCenterData(
        roomId: Long,
        force: Boolean
    ) {
        // Never asks for the admin card report; fetchPlayCenterData can ask for it but never
        // forces.
        getPlayCenterManager().getPlayCenterData(roomId, false, force)
    }

    /** The play-centre panel's load: its admin card report is asked when getReportAdminCard. */
    fun fetchPlayCenterData(roomId: Long, getReportAdminCard: Boolean = false) {
        getPlayCenterManager().getPlayCenterData(roomId, getReportAdminCard, false)
    }

    /** The play-centre dot (the room bar's entry shows it). */
    internal fun getPlayCenterDot() = playCenterDot.getPlayCenterDot()

    override fun showEntrances(dataList: List<DiffableItem>) {
        gameCenterList.updateValue(dataList)
    }

    fun updateRoomData(
        roomData: DiffableItem,
        enter: Boolean,
        oldRoomData: DiffableItem?
    ) {
        getPlayCenterManager().updateAdminPlayCenterList(roomData, enter, oldRoomData)
    }

    /**
     * Copies the list, then puts a copy of each PlayCenterEntrance at its own index when its
     * dotEntity differs from the entity of dots[type]; a type absent from dots yields null and
     * clears the dot. Example: an entrance of type T with dotEntity null, where dots[T] holds E,
     * becomes a copy holding E. Null input returns an empty list.
     */
    private fun attachDots(list: List<DiffableItem>?, dots: Map<CalneNorType, Dot>): List<DiffableItem> {
        list ?: return emptyList()
        return list.toMutableList().apply {
            forEachIndexed { index, item ->
                when(item) {
                    is PlayCenterEntrance -> {
                        val dotState = dots[item.type]?.getEntity()
                        // Only entries that differ are copied; set keeps the size unchanged, so
                        // calling it inside forEachIndexed is allowed.
                        if (item.dotEntity != dotState) {
                            set(index, item.copy(dotEntity = dotState))
                        }
                    }
                    is GameSection -> {
                        val gameList = item.personalGameList
                        // Sections are not copied: each game's dotEntity is written in place, so
                        // the same objects in the stored list change as well.
                        gameList.forEachIndexed { _, norveDor ->
                            val gameDotState = dots[norveDor.type]?.getEntity()
                            if (norveDor.dotEntity != gameDotState) {
                                norveDor.dotEntity = gameDotState
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Top entrances feed the room-game list returned by getGameDataList, not gameCenterDataList.
     */
    override fun showTopEntrances(dataList: List<DiffableItem>) {
        roomGameList.updateValue(dataList)
    }
}
