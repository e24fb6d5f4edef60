/*
 * Exposes mic-seat actions and state for a voice room screen: applying for, approving, cancelling
 * and rejecting mic requests, and switching the room's mic mode and seat layout. Most actions
 * launch a coroutine on getOrCreateScope() and report through LiveData. One-off requests return a
 * fresh SingleLiveData. Shared screen state goes into the fields declared at the top. Mode and
 * layout decisions read the current pair from RoomModule.getMicModes(): first is the mic mode and
 * second is the layout. Other facts come from GameModule, PKModule, YoutubeModule and roomService.
 */
package com.lanlatix.weparty.room.jaldevik.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.room.notify.SwitchRoomModeParams
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.couple.data.WeddingMicModeConfig
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.youtube.YoutubeModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplateViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.launch
import viewmodel.ToastHelper

class RoomSeatViewModel : BaseSeatsTemplateViewModel() {

    /**
     * Holds the room tag map for the wedding mic mode allow config, posted only by
     * getWeddingMicModeAllowConfig.
     */
    val roomConfigLiveData = MutablePendingLiveData<Result2<Map<Int, List<String>>>>()

    /**
     * Pairs a requested layout with whether it was applied: false when a game is running or the
     * server call did not succeed.
     */
    val micLayoutLiveData = MutablePendingLiveData<Pair<RoomMicMode, Boolean>>()

    /**
     * Set only by getMicTemplate, which picks one template per call from the room type, mic mode,
     * layout and PK status.
     */
    val micSeatsTemplateLiveData = androidx.lifecycle.MutableLiveData<MicSeatsTemplate>()
    /**
     * Set by getOnMicApplicationList with the fetched users, with null entries dropped.
     */
    val onMicApplicationListLiveData = androidx.lifecycle.MutableLiveData<List<UserInfo>>()

    val micModeLiveData = androidx.lifecycle.MutableLiveData<RoomMicMode>()

    /**
     * A non-null value asks the screen to confirm a mode switch; changeRoomMicMode resets it to
     * null before it applies any mode.
     */
    val micModeDialogLiveData = MutablePendingLiveData<SwitchRoomModeParams?>(null)

    /**
     * Set before the fetch and cleared after it, so a second getOnMicApplicationList call made
     * while a fetch is pending returns without fetching.
     */
    private var loadingOnMicApplications = false

    /**
     * Each call creates its own SingleLiveData and returns it at once; the controller result is
     * emitted into it later from the launched coroutine.
     */
    fun cancelOnMicApply(): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit2(result, seatController.cancelMicApply())
        }
        return result
    }

    fun agreeOnMicApply(opUid: Long): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit2(result, seatController.agreeMicApply(opUid))
        }
        return result
    }

    fun applyOnMic(): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit2(result, seatController.fetchMicApplyList())
        }
        return result
    }

    /**
     * Does nothing when the requested layout equals the current one (second of the pair). While a
     * game is running it reports (layout, false) without calling the server.
     */
    fun changeRoomMicLayout(micLayout: RoomMicMode) {
        getOrCreateScope().launch {
            val curMicLayout = getCurrentMicModes()?.second
            if (micLayout == curMicLayout) {
                return@launch
            }
            if (GameModule.getGameType() != null) {
                emit(micLayoutLiveData, Pair(micLayout, false), false)
                return@launch
            }

            val result = setRoomMicLayoutInner(micLayout)
            emit(micLayoutLiveData, Pair(micLayout, result is Result2.Success), false)
        }
    }

    /**
     * Checks run in a fixed order, so the first match wins: wedding, team PK, video, lucky game,
     * 15 or 20 seat layout, star, heart, then Default. Room types other than MIC_GRAB, CLUB and
     * CHAT emit nothing.
     */
    fun getMicTemplate(roomId: Long) {
        getOrCreateScope().launch {
            when(seatController.getRoomType()) {
                RoomType.MIC_GRAB, RoomType.CLUB -> {
                    emit2(micSeatsTemplateLiveData, MicSeatsTemplate.Default)
                }
                RoomType.CHAT -> {
                    val modes = getCurrentMicModes()
                    // With no current modes, the fallbacks (8-seat layout, normal mode) match no
                    // special case and end at Default.
                    val curMicLayout = modes?.second ?: RoomMicMode.ROOM_MIC_8_LAYOUT
                    val curMicMode = modes?.first ?: RoomMicMode.ROOM_MIC_NORMAL
                    if (curMicMode == RoomMicMode.ROOM_MIC_WEDDING_ROOM || curMicLayout == RoomMicMode.ROOM_MIC_WEDDING_LAYOUT) {
                        emit2(micSeatsTemplateLiveData, MicSeatsTemplate.WeddingRoom)
                    } else {
                        // Fetches PK status on every call; any Success result selects TeamPK,
                        // ahead of the video and lucky game modes.
                        val pkStatus = PKModule.fetchPkStatus(roomId)
                        if (pkStatus is Result2.Success) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.TeamPK)
                        } else if (curMicMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.VideoRoom)
                        } else if (curMicMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.GameRoom)
                        } else if (curMicLayout == RoomMicMode.ROOM_MIC_15_LAYOUT ||
                            curMicLayout == RoomMicMode.ROOM_MIC_20_LAYOUT
                        ) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.Columns5)
                        } else if (curMicLayout == RoomMicMode.ROOM_MIC_STAR_LAYOUT) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.StarShape)
                        } else if (curMicLayout == RoomMicMode.ROOM_MIC_HEART_LAYOUT) {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.HeartShape)
                        } else {
                            emit2(micSeatsTemplateLiveData, MicSeatsTemplate.Default)
                        }
                    }
                }
                else -> { }
            }
        }
    }

    fun getOnMicApplicationList() {
        getOrCreateScope().launch {
            // The flag is checked and set inside the coroutine, before the suspending fetch.
            if (loadingOnMicApplications) return@launch
            loadingOnMicApplications = true
            val result = seatController.fetchMicUsers()
            // On failure nothing is emitted, so observers keep the previous list.
            if (result is Result2.Success) {
                emit2(onMicApplicationListLiveData, result.data.orEmpty().filterNotNull())
            }
            loadingOnMicApplications = false
        }
    }

    /**
     * Runs synchronously on the caller's thread. It reads only the first tag string. The JSON is
     * parsed only when that string contains "expireTime". The result is true only while
     * expireTime, compared as epoch milliseconds, is later than now. For example, expireTime 2000
     * with the clock at 1500 gives true.
     */
    fun isWeddingMicModeAllowed(): Boolean {
        val tags = roomService.attrController.getRoomTags(GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value)
        val roomConfig = tags?.get(0)

        return if (roomConfig?.contains("expireTime") == true) {
            val wedRoomMicModeCfg = gson.fromJson(roomConfig, WeddingMicModeConfig::class.java)
            wedRoomMicModeCfg.expireTime > System.currentTimeMillis()
        } else {
            false
        }
    }

    fun getWeddingMicModeAllowConfig() {
        getOrCreateScope().launch {
            // Fetches the owner's tag map only when the local tags do not already allow wedding
            // mode and the owner uid is known; otherwise nothing is emitted.
            if (!isWeddingMicModeAllowed()) {
                val ownerUid = RoomModule.getOwnerUid()
                if (ownerUid != null) {
                    emit2(
                        roomConfigLiveData,
                        roomService.attrController.fetchRoomTagMap(
                            ownerUid.toLong(),
                            GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value
                        )
                    )
                }
            }
        }
    }

    fun setMicMode(micMode: RoomMicMode) {
        // Emits the given mode as is, with no check against the room's current mode.
        emit2(micModeLiveData, micMode)
    }

    fun rejectOnMicApply(opUid: Long): LiveData<Result2<Any>> {
        val result = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            emit2(result, seatController.kickFromMic(opUid))
        }
        return result
    }

    fun getCurrentMicModes() = RoomModule.getMicModes()

    /**
     * Runs its checks in order and stops at the first that fails, usually after a toast. Only when
     * all pass does it call setRoomMicModeInner.
     */
    fun changeRoomMicMode(micMode: RoomMicMode, ownerLevel: Int? = null, gameType: Int? = null, skipDialog: Boolean = false) {
        getOrCreateScope().launch {
            //参数自检：只有选择幸运房是必须要有幸运房参数的
            if (micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && gameType == null) return@launch

            //模式相同？
            val currentMicLayout = getCurrentMicModes()?.first
            // Despite its name, currentMicLayout holds the current mode (first of the pair). A
            // repeated lucky game request still goes ahead when the game type differs: current
            // type 3 with requested 3 returns, but requested 5 continues.
            if (micMode == currentMicLayout) {
                //是否更换了游戏？
                if (micMode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM
                    || (roomService.luckyGameController.luckyGameInfo?.luckyGameType == gameType)) {
                    return@launch
                }
            }

            // Lucky game mode is refused while the wedding mic mode allow config is in force.
            if (micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
                val wedRoom = isWeddingMicModeAllowed()
                if (wedRoom) {
                    ToastHelper.showToastRes(R.string.room_type_change_to_game_fail_in_wedding)
                    return@launch
                }
            }

            val currentGameType = GameModule.getGameType()
            // Video mode is refused while the current game type is TEAM_PK.
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM &&
                currentGameType == GameType.TEAM_PK) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_type_change_to_video_fail_team_pk))
                return@launch
            }

            // Any current room game blocks every mode change, whatever micMode is.
            roomService.roomGameController.currentGameInfo?.let {
                ToastHelper.showToastRes(R.string.room_type_change_to_video_fail_in_room_game)
                return@launch
            }

            //校验房主等级是否允许切换到视频房
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM && ownerLevel != null) {
                // The level check runs only for video mode with a known owner level. Result 1
                // shows a plain failure toast. Result 2 shows the level limit, with admin wording
                // when RoomModule.isRoomActive() is true. Any other value lets the switch
                // continue.
                when (YoutubeModule.checkVideoRoomLevel(ownerLevel)) {
                    1 -> {
                        ToastHelper.showToastRes(R.string.room_type_change_to_video_fail)
                        return@launch
                    }
                    2 -> {
                        if (RoomModule.isRoomActive()) {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.room_type_admin_change_to_video_fail_level_limit,
                                    YoutubeModule.getLevelLimit().toString()
                                )
                            )
                        } else {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.room_type_change_to_video_fail_level_limit,
                                    YoutubeModule.getLevelLimit().toString()
                                )
                            )
                        }
                        return@launch
                    }
                    else -> {}
                }
            }

            // Leaving lucky game mode for video mode first asks for confirmation, unless
            // skipDialog is set. The emitted params carry micMode, ownerLevel and gameType.
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM
                && currentMicLayout == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM
                && !skipDialog) {
                emit2(micModeDialogLiveData, SwitchRoomModeParams(micMode, ownerLevel, gameType))
                return@launch
            }

            // Clears any pending confirmation before applying, so a stale dialog request is not
            // left posted.
            emit2(micModeDialogLiveData, null)
            val result = setRoomMicModeInner(micMode, gameType)
            // Only Failure shows a toast: the video message when switching to video, otherwise the
            // chat message.
            if (result is Result2.Failure) {
                if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                    ToastHelper.showToastRes(R.string.room_type_change_to_video_fail)
                } else {
                    ToastHelper.showToastRes(R.string.room_type_change_to_chat_fail)
                }
            }
        }
    }

    fun getRoomConfig(roomId: Long?, configType: GlobalConfigType): LiveData<Result2<Map<Int, List<String>>>> {
        val liveData = SingleLiveData<Result2<Map<Int, List<String>>>>()
        getOrCreateScope().launch {
            // roomId must be non-null; the !! runs inside the coroutine, so a null id fails there
            // rather than at the call site.
            emit2(liveData, roomService.attrController.fetchRoomTagMap(roomId!!, configType.value))
        }
        return liveData
    }

}
