/*
 * Drives the local microphone during the mic-grab game: each game status maps to mute or unmute
 * through the room device controller, with reason MIC_GRAB. The status is read once in loadData
 * and then arrives through live updates. Both paths go through updateMicSwitchWhenStatusChanged
 * into handleMicMuteChanged. showMic remembers the requested icon visibility, so the icon is
 * re-evaluated whenever the mute flag changes and stays hidden while muted.
 */
package com.lanlatix.weparty.room.migrab

import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.sdk.service.roomService

class EldeViaBottomOperateFragment : RoomBottomOperateFragment() {

    /**
     * Scoped to the activity when one is attached, otherwise to this fragment. It may be null, so
     * every use of it is null-safe.
     */
    private val eldeViaViewModel by lazyUnsynchronized {
        EldeViaModule.observeEldeVia(activity ?: this)
    }

    private val deviceController by lazy {
        roomService.deviceController
    }

    /**
     * 是否显示麦克风图标
     */
    private var showMic = false

    /**
     * 抢麦专用禁麦开关
     */
    private var micMute = true

    companion object {
        private const val TAG = "EldeViaBottomOperateFragment"
    }

    override fun observeViewModel() {
        super.observeViewModel()
        eldeViaViewModel?.getGameStatusLive()?.observe(viewLifecycleOwner) {
            updateMicSwitchWhenStatusChanged(it!!)
        }
    }

    override fun loadData() {
        super.loadData()
        // Applies the current status at load time, so the mic is set before any live update
        // arrives.
        eldeViaViewModel?.getGameStatus()?.let {
            updateMicSwitchWhenStatusChanged(it)
        }
    }

    /**
     * 根据状态置换禁麦开关
     */
    private fun updateMicSwitchWhenStatusChanged(status: EldeViaGameStatus) = when(status) {
        // Before play starts, the mic is opened.
        EldeViaGameStatus.NONE,
        EldeViaGameStatus.PREPARE,
        EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
            handleMicMuteChanged(false)
        }
        EldeViaGameStatus.GRAB_MIC,
        EldeViaGameStatus.EVALUATE,
        EldeViaGameStatus.EVALUATE_RESULT,
        EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
        EldeViaGameStatus.LEADER_SING,
        EldeViaGameStatus.START_GAME -> {
            handleMicMuteChanged(true)
        }
        // Only the current singer gets an open mic. When game info is missing, everyone is muted,
        // the singer included.
        EldeViaGameStatus.GRAB_MIC_RESULT,
        EldeViaGameStatus.SINGER_SING -> {
            eldeViaViewModel?.getEldeViaInfo()?.let {
                if (it.singerUid == ProfileModule.getCurrentUid()) {
                    handleMicMuteChanged(false)
                } else {
                    handleMicMuteChanged(true)
                }
            } ?: handleMicMuteChanged(true)
        }
        else -> {
        }
    }

    /**
     * 处理禁麦的事件
     * @see updateMicSwitchWhenStatusChanged
     */
    fun handleMicMuteChanged(micMute: Boolean) {
        // Skips the work when the controller and the local flag both already match the request.
        // For example, if both are true and the request is true, it returns without calling
        // setMicMute.
        if (deviceController.isMicMuteSelf == micMute && this.micMute == micMute) return
        this.micMute = micMute
        showMicIcon(showMic)
        deviceController.setMicMute(micMute, MicMuteReason.MIC_GRAB)
    }

    override fun showMicIcon(showIcon: Boolean) {
        showMic = showIcon
        // Example: showIcon true with micMute true passes false, which hides the icon.
        super.showMicIcon(showIcon && !micMute)
    }

}
