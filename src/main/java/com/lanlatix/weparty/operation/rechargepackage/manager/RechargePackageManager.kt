/*
 * Decides when to pop up a recharge package dialog inside a chat room, and passes parsed package
 * configs on to listeners. checkAndShowPackage shows the dialog at once when the unread count is
 * high enough. Otherwise it starts a coroutine countdown for whatever remains of a 600000 ms stay
 * budget kept in RechargePackageLocalService. Leaving the room stops the countdown and adds the
 * elapsed time to that stored value, so the budget carries across visits. init registers for
 * global config and replays any cached list through onConfigGet; release stops the timer and then
 * calls clear to unregister everything.
 */
package com.lanlatix.weparty.operation.rechargepackage.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.rechargepackage.data.ConfigType
import com.lanlatix.weparty.module.operation.rechargepackage.data.RechargePackageConfig
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.operation.rechargepackage.datasource.local.RechargePackageLocalService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.recharge.callback.RechargePackageListener
import app.member.callback.RoomStateListener
import roomdata.FlowStateInfo

/**
 * 充值优惠礼包管理器
 *
 * 在聊天室内，消息条数或停留时长达标后自动弹出礼包弹窗
 *
 */
class RechargePackageManager : BaseFrame<RechargePackageListener>(), RoomStateListener, RechargePackageApi, GlobalConfigListener {

    /**
     * Non-null and active only while a countdown is running; startCountDownTimer sets it and
     * stopCountDownTimer cancels and nulls it.
     */
    private var countDownJob: Job? = null

    override fun subscribeConfig() {
        globalConfigService().getConfigLiveData(true, GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)
    }

    override fun clear() {
        globalConfigService().removeConfigListener(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
        removeAllListeners()
        RoomModule.removeRoomListener(this)
    }

    override fun init() {
        val configType = GlobalConfigType.GLOBAL_RECHARGE_PACKAGE
        globalConfigService().addConfigListener(configType, this)
        val configDataList = globalConfigService().getConfigList(configType)
        if (configDataList != null) {
            onConfigGet(configType, configDataList)
        }
    }

    override fun release() {
        stopCountDownTimer()
        clear()
    }

    override fun checkAndShowPackage() {
        // 检查条件
        val roomInfo = RoomModule.getRoomInfo() ?: return
        // 只在聊天室展示
        if (RoomModule.getRoomType() != RoomType.CHAT) return
        // 如果正在弹窗，不展示礼包弹窗
        if (OperationModule.isPopupShowing()) return

        OperationModule.onRoomEnter(roomInfo.roomId.toString())
        // 检查消息条数
        val unreadCount = OperationModule.getUnreadCount()
        // For example, 10 unread messages show the dialog immediately, while 9 fall through to the
        // stay timer.
        if (unreadCount >= 10) {
            // 聊天消息满足条件
            showDialog()
        } else {
            // 消息条数不足，启动停留时长定时器
            startCountDownTimer()
        }
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        stopCountDownTimer()
    }

    /**
     * Keys the map by entrance and keeps only configs whose type equals ENTRANCE. Strings that
     * fail to parse are dropped by mapNotNull, and a later config with the same entrance
     * overwrites an earlier one. Listeners are notified even for an empty list, and then receive
     * an empty map.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType != GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) return
        val rechargeConfig = HashMap<Int, RechargePackageConfig>()
        if (config.isNotEmpty()) {
            config.mapNotNull { froJsonErrorNull<RechargePackageConfig>(it) }.forEach {
                if (it.type == ConfigType.ENTRANCE.value){
                    rechargeConfig[it.entrance] = it
                }
            }
        }
        notifyEntranceConfigMap(rechargeConfig)
    }

    private fun isInChannel(): Boolean {
        return RoomModule.isChannelJoined()
    }

    /**
     * 通知监听器配置已加载
     * @param rechargeConfig 充值优惠礼包入口配置map
     */
    private fun notifyEntranceConfigMap(rechargeConfig: HashMap<Int, RechargePackageConfig>) {
        notifyListeners { it.onRechargePackagesLoaded(rechargeConfig)}
    }

    private fun showDialog() {
        // Room callbacks are removed before any check, so once a show is attempted, onRoomLeaved
        // no longer stops a timer, even if a check below returns early.
        RoomModule.removeRoomListener(this)
        if (isInChannel()) return
        // 如果正在弹窗，不展示礼包弹窗
        if (OperationModule.isPopupShowing()) return
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        (Router.createInstanceByPath("/operation/recharge_package") as BaseDialogFragment?)?.apply {
            val bundle = Bundle()
            bundle.putInt("extra_source", 6)
            arguments = bundle
            show(activity.supportFragmentManager)
        }
    }

    /**
     * Wall-clock start of the current countdown, read by stopCountDownTimer to work out the
     * elapsed time.
     */
    private var countDownStartTime = 0L

    private fun startCountDownTimer() {
        // 如果已存在任务就不重复添加了
        if (countDownJob?.isActive == true) return
        // Registering here lets onRoomLeaved stop the countdown and bank the time spent in the
        // room.
        RoomModule.addRoomListener(this)
        // Remaining wait: with 240000 ms already stored, the delay is 360000 ms.
        val time = 600000L - RechargePackageLocalService.stayRoomTime
        // Reaching the threshold clears the stored stay time and shows the dialog at once.
        if (time <= 0) {
            RechargePackageLocalService.stayRoomTime = 0L
            showDialog()
            return
        }
        countDownStartTime = System.currentTimeMillis()
        countDownJob = launch {
            // Cancelling the job during this delay ends it before showDialog is reached.
            delay(time)
            // 离开房间时任务会被取消
            withContext(Dispatcher.dispatcher()) {
                showDialog()
            }
        }
    }

    private fun stopCountDownTimer() {
        countDownJob?.let {
            // The time is banked only for a live job, so stopping twice or after completion adds
            // nothing.
            if (it.isActive) {
                // For example, a countdown stopped 90000 ms after it started turns a stored 240000
                // into 330000.
                val usedTime = System.currentTimeMillis() - countDownStartTime
                val tmp = RechargePackageLocalService
                tmp.stayRoomTime = tmp.stayRoomTime + usedTime
                countDownJob?.cancel()
                countDownJob = null
            }
        }
    }

}

/**
 * One lazily created instance, exposed only through RechargePackageApi.
 */
val rechargePackageManager: RechargePackageApi by lazy { RechargePackageManager() }
