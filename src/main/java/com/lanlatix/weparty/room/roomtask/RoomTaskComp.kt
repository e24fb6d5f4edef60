/*
 * Shows room-task UI to the room owner: a task entry view and three coin views (AladdinView,
 * AladdinMiniView, AladdinSuperMiniView), each built lazily from optional layers. onPostInit
 * subscribes to the task data source, the effect view model and the activity-wide seat template.
 * Each task-count emission starts or stops the task monitors in RoomTaskMonitorRegistry, stores
 * the value in taskStatus and calls refreshViews, which picks the visible views from taskStatus
 * and micSeatsTemplate. onResume and onNewIntent re-run onImmediateLoad, which hides everything
 * for non-owners. Tapping a coin view either claims a reward or opens the "/roomTask" route.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.bonus.data.AladdinInfo
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.roomtask.RoomTaskModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.getNewUserInMicMonitor
import com.lanlatix.weparty.room.roomtask.taskmonitor.monitor.getNormalUserInMicMonitor
import com.lanlatix.weparty.room.roomtask.viewmodel.EffectViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.taskmonitor.RoomTaskMonitorRegistry
import viewmodel.ToastHelper

/**
 * Each layers argument may be null, which leaves the matching view property null so every call on
 * it does nothing. getBottomOperateItemBy maps an index to a bottom-bar view; showTakeCoinDialog
 * asks it for index 4.
 */
class RoomTaskComp(
    lifecycleOwner: LifecycleOwner,
    val taskViewLayers: DynamicLayers<*, *>? = null,
    val aladdinViewLayers: DynamicLayers<*, *>? = null,
    val aladdinMiniViewLayers: DynamicLayers<*, *>? = null,
    val aladdinSuperMiniViewLayers: DynamicLayers<*, *>? = null,
    private val getBottomOperateItemBy: (Int) -> View?
) :
    BaseRoomComp(lifecycleOwner) {

    /**
     * Last value from getTaskCount: 1 shows only the task view, 2 shows coin views, anything else
     * hides all. It starts at 0, so nothing shows before the first emission.
     */
    private var taskStatus: Int = 0
    /**
     * Only VideoRoom changes the layout in refreshViews, swapping the full coin view for the mini
     * one.
     */
    private var micSeatsTemplate: MicSeatsTemplate = MicSeatsTemplate.Default

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    val effectViewModel by viewModels<EffectViewModel>()

    /**
     * Activity-scoped, so the seat template is shared with other components of the same activity.
     */
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * Built only when its layers exist. bindView starts the view hidden and routes taps to
     * clickEntrance; refreshViews decides visibility later.
     */
    val aladdinView by lazyUnsynchronized {
        if (aladdinViewLayers != null) {
            object : IDynamicView<AladdinView>(aladdinViewLayers, R.id.id_chat_room_task_aladdin_view) {
                override fun bindView(view: AladdinView) {
                    view.isVisible = false
                    view.setOnClickListener { clickEntrance() }
                }
            }
        } else null
    }

    val aladdinMiniView by lazyUnsynchronized {
        if (aladdinMiniViewLayers != null) {
            object : IDynamicView<AladdinMiniView>(aladdinMiniViewLayers, R.id.id_chat_room_aladdin_mini_view) {
                override fun bindView(view: AladdinMiniView) {
                    view.isVisible = false
                    view.setOnClickListener { clickEntrance() }
                }
            }
        } else null
    }

    val aladdinSuperMiniView by lazyUnsynchronized {
        if (aladdinSuperMiniViewLayers != null) {
            object : IDynamicView<AladdinSuperMiniView>(aladdinSuperMiniViewLayers, R.id.id_chat_room_aladdin_super_mini_view) {
                override fun bindView(view: AladdinSuperMiniView) {
                    view.isVisible = false
                    view.setOnClickListener { clickEntrance() }
                }
            }
        } else null
    }

    /**
     * Unlike the coin views, a tap here always opens the "/roomTask" route and never claims a
     * reward.
     */
    val roomTaskView by lazyUnsynchronized {
        if (taskViewLayers != null) {
            object : IDynamicView<RoomTaskView>(taskViewLayers, R.id.id_chat_room_task_view) {
                override fun bindView(view: RoomTaskView) {
                    view.isVisible = false
                    view.setOnClickListener {
                        hostActivity?.let { activity ->
                            Router.instance.createRequest(activity, "/roomTask").start()
                        }
                    }
                }
            }
        } else null
    }

    /**
     * May be null; every use is null-safe, so with no data source no task observers are registered
     * and setTaskEnabled is skipped.
     */
    val roomTaskViewModel by lazyUnsynchronized { RoomTaskModule.getDataSource(viewModelStoreOwner) }

    /**
     * The ownership check can differ for a new intent, so the load step runs again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

    /**
     * For non-owners, views are hidden only while the component is registered and the host is not
     * finishing, and the method returns before the template is read. For owners it snapshots the
     * seat template, falling back to Default when the LiveData has no value yet.
     */
    override fun onImmediateLoad() {
        if (!memberViewModel.isCurrentUserOwner()) {
            if (isRegistered && !isHostFinishing) {
                aladdinView?.hide()
                aladdinMiniView?.hide()
                aladdinSuperMiniView?.hide()
                roomTaskView?.hide()
            }
            return
        }

        micSeatsTemplate = roomSeatViewModel.micSeatsTemplateLiveData.value ?: MicSeatsTemplate.Default

        roomTaskViewModel?.setTaskEnabled(false)
    }

    override fun onPostInit() {
        roomTaskViewModel?.getTaskCount()?.observe(this) {
            // Ownership is checked on every emission, so a user who stops being owner stops the
            // monitors on the next count.
            if (!memberViewModel.isCurrentUserOwner()) {
                RoomTaskMonitorRegistry.notifyMonitorsStop()
            } else {
                when (it) {
                    // Counts 1 and 2 register and start the same two monitors; they differ only in
                    // which views refreshViews shows.
                    1 -> {
                        RoomTaskMonitorRegistry.registerMonitor(getNewUserInMicMonitor())
                        RoomTaskMonitorRegistry.registerMonitor(getNormalUserInMicMonitor())
                        RoomTaskMonitorRegistry.notifyMonitorsStart()
                    }

                    2 -> {
                        RoomTaskMonitorRegistry.registerMonitor(getNewUserInMicMonitor())
                        RoomTaskMonitorRegistry.registerMonitor(getNormalUserInMicMonitor())
                        RoomTaskMonitorRegistry.notifyMonitorsStart()
                    }

                    else -> {
                        RoomTaskMonitorRegistry.notifyMonitorsStop()
                    }
                }
            }
            // Stored even for non-owners; refreshViews then hides every view anyway.
            taskStatus = it
            refreshViews()
        }

        roomTaskViewModel?.getEffect()?.observe(this) { aladdinInfo ->
            updateAladdinTaskInfo(aladdinInfo)
        }

        // A null effect is logged and still passed on as playEffect(null).
        effectViewModel.aladdinEffect.observe(this) { effectInfo ->
            if (effectInfo == null) {
                Logger3.warn("RoomTaskComp", "aladdinEffectLiveData, VapcEffectInfo is null")
                aladdinView?.withView { it.playEffect(null) }
                return@observe
            }
            aladdinView?.withView {
                it.playEffect(effectInfo)
            }
        }

        // A null task info is ignored, so the view keeps its previous binding.
        roomTaskViewModel?.getTaskInfo()?.observe(this) { taskInfo ->
            if (taskInfo != null) {
                roomTaskView?.withView { it.bindTask(taskInfo) }
            } else return@observe
        }

        // Each emission, whatever its value, shows the dialog from the "ownerRoomTaskFinish"
        // route; if the route yields null, nothing shows.
        roomTaskViewModel?.getIsLoading()?.observe(this) {
            (Router.instance.createInstanceByPath("ownerRoomTaskFinish") as BaseDialogFragment?)?.show(fragmentManager)
        }

        roomSeatViewModel.micSeatsTemplateLiveData.observe(this) {
            micSeatsTemplate = it
            refreshViews()
        }
    }

    /**
     * Claims only when the current effect has status 1 and an active id exists; otherwise opens
     * the task route. The result pair holds success first, then a coin amount on success or an
     * error code on failure. Each claim adds a new observer to the LiveData it returns.
     */
    fun clickEntrance() {
        //根据通告判断是打开入口还是领取奖励
        val info = roomTaskViewModel?.getEffect()?.value
        val currentUid = App.instance.mediaManager.getActiveId()
        if (info != null && info.status == 1 && currentUid != null) {
            roomTaskViewModel?.claimReward(currentUid)?.observe(this) { pair ->
                if (pair.first) {
                    showTakeCoinDialog(pair.second)
                } else {
                    // Codes 518 and 502 get their own messages; every other failure code shows the
                    // generic retry toast.
                    when (pair.second) {
                        518L -> {
                            ToastHelper.showToastRes(R.string.room_aladdin_exchange_fail_not_enough_coin)
                        }

                        502L -> {
                            ToastHelper.showToastRes(R.string.room_aladdin_exchange_fail_no_permission)
                        }

                        else -> {
                            ToastHelper.showToastRes(R.string.room_aladdin_exchange_fail_retry)
                        }
                    }
                }
            }
        } else {
            hostActivity?.let { activity ->
                Router.instance.createRequest(activity, "/roomTask").start()
            }
        }
    }

    /**
     * Example: status 2 in a VideoRoom shows the mini and super mini views; in any other template
     * it shows the full and super mini views, so the super mini view shows in both.
     */
    fun refreshViews() {
        if (!memberViewModel.isCurrentUserOwner()) {
            aladdinView?.hide()
            aladdinMiniView?.hide()
            aladdinSuperMiniView?.hide()
            roomTaskView?.hide()
            return
        }
        when (taskStatus) {
            1 -> {
                aladdinView?.hide()
                aladdinMiniView?.hide()
                aladdinSuperMiniView?.hide()
                roomTaskView?.show()
            }

            2 -> {
                when (micSeatsTemplate) {
                    MicSeatsTemplate.VideoRoom -> {
                        aladdinView?.hide()
                        aladdinMiniView?.show()
                        aladdinSuperMiniView?.show()
                    }

                    else -> {
                        aladdinView?.show()
                        aladdinMiniView?.hide()
                        aladdinSuperMiniView?.show()
                    }
                }
                // Runs after the show calls so views made visible in this pass get the current
                // coin amount and effect state.
                updateAladdinTaskInfo(roomTaskViewModel?.getEffect()?.value)
                roomTaskView?.hide()
            }

            else -> {
                aladdinView?.hide()
                aladdinMiniView?.hide()
                aladdinSuperMiniView?.hide()
                roomTaskView?.hide()
            }
        }
    }

    /**
     * The effect view model gets the status, null when info is null. Coins fall back to 0 when
     * info or its bonus is null. Views not yet inflated are skipped and get their coins on the
     * next refresh.
     */
    fun updateAladdinTaskInfo(aladdinInfo: AladdinInfo?) {
        effectViewModel.checkAndSetAladdinEffect(aladdinInfo?.status)
        aladdinView?.takeIf { it.isInflated() }?.withView { it.setCoins(aladdinInfo?.coinBonus ?: 0L) }
        aladdinMiniView?.takeIf { it.isInflated() }?.withView { it.setCoins(aladdinInfo?.coinBonus ?: 0L) }
        aladdinSuperMiniView?.takeIf { it.isInflated() }?.withView { it.setCoins(aladdinInfo?.coinBonus ?: 0L) }
    }

    /**
     * Resuming re-applies the owner check and turns the task off again through onImmediateLoad.
     */
    override fun onResume() {
        super.onResume()
        onImmediateLoad()
    }

    /**
     * Builds the dialog arguments: the claimed coin amount plus the screen point its fade
     * animation starts from.
     */
    fun showTakeCoinDialog(coin: Long) {
        (Router.instance.createInstanceByPath("/takeCoinDialog") as BaseDialogFragment?)?.apply {
            val bundle = Bundle()
            bundle.putLong("extra_coin", coin)

            val imageRootView = getBottomOperateItemBy(4)
            if (imageRootView != null) {
                // Index 0 of the returned location is used as x and index 1 as y.
                val location = ViewClickUtil.getLocation(imageRootView)
                bundle.putInt("extra_fade_x", location[0])
                bundle.putInt("extra_fade_y", location[1])
            } else {
                // Without that item, x falls back to 36dp from the right edge in RTL layouts and
                // from the left edge otherwise; y to 36dp above the bottom edge.
                if (DensityUtil.isRtl()) {
                    // Example: a screen 1080 px wide and 2340 px tall at density 3, where 36dp is
                    // 108 px, gives x = 972 and y = 2232.
                    bundle.putInt("extra_fade_x", DensityUtil.screenWidth() - DensityUtil.dpToPx(36f))
                    bundle.putInt("extra_fade_y", DensityUtil.screenHeight() - DensityUtil.dpToPx(36f))
                } else {
                    bundle.putInt("extra_fade_x", DensityUtil.dpToPx(36f))
                    bundle.putInt("extra_fade_y", DensityUtil.screenHeight() - DensityUtil.dpToPx(36f))
                }
            }

            // Arguments are set before show so the dialog has them when it is created.
            arguments = bundle
            show(this@RoomTaskComp.fragmentManager)
        }
    }

    companion object
}
