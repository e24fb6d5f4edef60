/*
 * Drives a room's activity UI: a rotating banner of activities and a start/stop timer control for
 * one activity, plus one-time family system messages in the room chat. onCreate wires the views,
 * registers the view model observers and then calls resetState, which clears the local state and
 * asks the view model to load activities. Config results feed the banner list, may trigger an
 * activity-info fetch for seated users, and may queue family messages. Activity-info results
 * replace activityTimer and redraw the timer view, and a self-rescheduling runnable advances the
 * shown duration each second while the activity is Running.
 */
package com.lanlatix.weparty.room.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.TimeFormatUtil
import com.lanlatix.frame.util.postUiTaskDelayed
import com.lanlatix.frame.util.removeUiTask
import com.lanlatix.weparty.R
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.operation.CallMatchListener
import com.lanlatix.weparty.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.room.RoomContext
import com.lanlatix.weparty.room.activity.stat.RoomActivityStatEvent
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.service.wpRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as ApiResult
import core.lazyFactory
import result.ResultHandler
import activitydata.ActivityItem
import activitydata.ActivityTimerInfo
import activitydata.CpActivity
import activitydata.FamilyRoomActivity
import activitydata.GuardTreasureItem
import activitydata.RoomActivityItem
import activitydata.WorldCupActivity
import banner.RingItem
import message.FamilyMessageContent
import message.RoomListCallMatchItem
import binding.RoomActivityTimerBinding
import navigation.RoomActivityNavigator
import roomactivity.ActivityViewModel

class ActivityComp(
    lifecycleOwner: LifecycleOwner,
    private val roomActivityView: RoomActivityDragView,
    private val roomActivityTimerBinding: RoomActivityTimerBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * May be null; every use goes through a safe call, so with no view model nothing is loaded,
     * observed, started or stopped.
     */
    private val activityViewModel: ActivityViewModel? by lazyFactory {
        CallMatchListener.instance.getActivityViewModel(getViewModelStoreOwner())
    }

    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> {
        RoomViewModelFactory()
    }

    private val memberViewModel by activityViewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }

    /**
     * The activity behind the timer view, replaced on each activityInfo emission; null hides the
     * timer, and durationRunnable mutates its duration in place.
     */
    private var activityTimer: ActivityTimerInfo? = null

    /**
     * Global banner items, replaced as a whole by setActivities and listed after worldCupActivity.
     */
    private val activityItems = ArrayList<ActivityItem>()

    private var worldCupActivity: WorldCupActivity? = null

    /**
     * Blocks repeated taps while a start or stop request is pending; cleared in the result
     * observer or in the branch that sends nothing.
     */
    private var isJoining = false

    /**
     * Ensures family messages are posted at most once per room entry; resetState clears it.
     */
    private var topFamilyHandled = false

    /**
     * Activity id plus flag, recorded when a notification arrives before any timer info; lets a
     * Waiting activity with that id show the timer even when remaining is 0.
     */
    private var pendingRoomState: Pair<Long, Boolean> = Pair(0, false)

    private val operationAdapter by lazyFactory {
        RingItem(emptyList())
    }

    // Advances the running activity's duration by one second and reschedules itself.
    private val durationRunnable by lazyFactory {
        Runnable {
            activityTimer?.apply {
                // Duration is in milliseconds, so a value of 59000 becomes 60000 on this tick.
                duration += 1000
                roomActivityTimerBinding.label.text = TimeFormatUtil.formatDuration(duration)
                // Rescheduling from inside the runnable keeps the chain going; once activityTimer
                // is null the apply block is skipped and the chain ends.
                scheduleTimer()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        // Runs after the observers are registered, so the results of the load it triggers reach
        // them.
        resetState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent clears everything and reloads for the room RoomContext now reports.
        resetState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending tick so the runnable cannot fire after destruction.
        cancelTimer()
    }

    private fun cancelTimer() {
        removeUiTask(durationRunnable)
    }

    private fun refreshTimer() {
        activityTimer?.let {
            if (it.status == ActivityStatus.Running.status) {
                // Cancelling before scheduling keeps a single pending post; without it each update
                // would add another chain and the clock would advance by several seconds per
                // second.
                cancelTimer()
                scheduleTimer()
            } else {
                cancelTimer()
            }
        }
    }

    private fun scheduleTimer() {
        postUiTaskDelayed(durationRunnable, 1000)
    }

    private fun updateTimerView(){
        val timerInfo = activityTimer
        if (timerInfo == null) {
            cancelTimer()
            roomActivityTimerBinding.root.visibility = View.GONE
            return
        }
        when (timerInfo.status) {
            ActivityStatus.Waiting.status -> {
                cancelTimer()
                // The timer is only made visible here, never hidden: e.g. remaining 0 with
                // pendingRoomState (42, true) and id 42 shows it, while remaining 0 with no
                // matching notification leaves visibility unchanged.
                if (timerInfo.remaining > 0 || (timerInfo.id == pendingRoomState.first && pendingRoomState.second)) {
                    roomActivityTimerBinding.root.visibility = View.VISIBLE
                }
                roomActivityTimerBinding.icon.setImageResource(R.drawable.common_start_ic)
                roomActivityTimerBinding.label.text = AabViewUtil.getString(com.lanlatix.weparty.R.string.common_start)
            }

            ActivityStatus.Running.status -> {
                roomActivityTimerBinding.root.visibility = View.VISIBLE
                roomActivityTimerBinding.icon.setImageResource(R.drawable.common_stop_ic)
                // The current duration is shown at once; refreshTimer then starts ticking one
                // second later.
                roomActivityTimerBinding.label.text = TimeFormatUtil.formatDuration(timerInfo.duration)
                refreshTimer()
            }

            else -> {
                // Any other status stops the tick and hides the control.
                cancelTimer()
                roomActivityTimerBinding.root.visibility = View.GONE
            }
        }
    }

    private fun initViews() {
        with(roomActivityView.viewBinding.banner) {
            // Slides advance every 6000 ms, and the lifecycle observer ties autoplay to the
            // component's owner.
            setAutoPlayInterval(6000)
            addBannerLifecycleObserver(getLifecycleOwner())
            setIndicator(roomActivityView.viewBinding.indicator, false)
            adapter = operationAdapter
            setOnBannerListener { data, _ ->
                if (data is GuardTreasureItem) {
                    val activity = getActivity() ?: return@setOnBannerListener
                    // The dialog comes from the router by path; if it returns null, nothing is
                    // shown.
                    val dialog = FragmentRouter.shared.getFragment("/brileLio") as BaseDialogFragment?
                    dialog?.show(activity.supportFragmentManager, "BrileLioDialog")
                } else {
                    // Any other banner item opens the navigator with its id, which is null when
                    // the item is not an ActivityItem; the click statistic is sent only for a real
                    // ActivityItem.
                    val item = data as? ActivityItem
                    RoomActivityNavigator.open(getActivity(), item?.id)
                    if (item != null) {
                        RoomActivityStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            activityId().set(item.id)
                        }.send()
                    }
                }
            }
        }

        roomActivityTimerBinding.root.setOnClickListener {
            onActivityClick()
        }
    }

    // A running activity is stopped, a waiting one is started.
    private fun onActivityClick() {
        // These early returns come before isJoining is set, so the flag cannot stay stuck when no
        // request is sent.
        if (isJoining) return
        val timer = activityTimer ?: return
        val uid = wpRoomService().session().currentUid() ?: return
        isJoining = true
        when (timer.status) {
            ActivityStatus.Running.status -> {
                activityViewModel?.stopActivity(timer.id, uid)?.observe(getViewLifecycleOwner()) {
                    isJoining = false
                    ResultHandler.handle(it)
                    if (it is ApiResult.Failure) {
                        // A failed stop refetches the activity info so the timer matches server
                        // state again; a failed start does not.
                        activityViewModel?.fetchActivityInfo(RoomContext.current.roomId() ?: 0, timer.id)
                    }
                }
            }

            ActivityStatus.Waiting.status -> {
                activityViewModel?.startActivity(timer.id, uid)?.observe(getViewLifecycleOwner()) {
                    isJoining = false
                    ResultHandler.handle(it)
                }
            }

            else -> {
                isJoining = false
            }
        }
    }

    private fun observeViewModel() {
        // Each config list is filtered by type with a safe cast, so entries of another type are
        // dropped rather than throwing.
        activityViewModel?.activityConfigs()?.observe(getViewLifecycleOwner()) { map ->
            val globalActivity: List<ActivityItem>? =
                map[GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value]?.mapNotNull { it as? ActivityItem }
            this.setActivities(globalActivity)

            val specialActivities = map[GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value]?.mapNotNull { it as? CpActivity }
            handleCpActivities(specialActivities)

            val mergeActivities = map[GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value]?.mapNotNull { it as? FamilyRoomActivity }
            handleTopFamilyActivities(mergeActivities)
        }

        activityViewModel?.activityInfo()?.observe(getViewLifecycleOwner()) {
            activityTimer = it
            updateTimerView()
        }

        activityViewModel?.activityNotify()?.observe(getViewLifecycleOwner()) {
            // With no timer yet, the id is remembered and its info fetched, so the Waiting branch
            // can show the timer for it; a matching current timer is just made visible, and
            // notifications for other ids are ignored.
            if (activityTimer == null) {
                pendingRoomState = Pair(it.first, true)
                activityViewModel?.fetchActivityInfo(RoomContext.current.roomId() ?: 0, it.first)
            } else if (it.first == activityTimer?.id) {
                if (roomActivityTimerBinding.root.visibility == View.VISIBLE) return@observe
                roomActivityTimerBinding.root.visibility = View.VISIBLE
            }
        }
    }

    private fun handleCpActivities(cpActivities: List<CpActivity>?) {
        // Only a seated current user triggers a fetch, and only the first CP activity is checked,
        // only when it is open.
        if (wpRoomService().seatManager().isOnSeat(ProfileProvider.CurrentUser.uid())) {
            cpActivities?.firstOrNull()?.let {
                if (it.isOpen) {
                    activityViewModel?.fetchActivityInfo(RoomContext.current.roomId() ?: 0, it.activityId)
                }
            }
        }
    }

    private fun setActivities(activities: List<ActivityItem>?) {
        activityItems.clear()
        activityItems.addAll(activities ?: emptyList())
        refreshActivityList()
    }

    private fun refreshActivityList() {
        val list = arrayListOf<RoomActivityItem>()
        worldCupActivity?.let { list.add(it) }
        list.addAll(activityItems)
        // An empty list hides the whole view and leaves the adapter's previous data in place.
        if (list.isEmpty()) {
            roomActivityView.visibility = View.GONE
        } else {
            roomActivityView.visibility = View.VISIBLE
            operationAdapter.setData(list)
        }
    }

    private fun handleTopFamilyActivities(topFamily: List<FamilyRoomActivity>?) {
        if (topFamilyHandled) {
            return
        }
        // Disabled entries become null and are filtered out, so an all-disabled list returns early
        // below.
        val familyActivities = topFamily?.map {
            if (it.enabled) {
                RoomListCallMatchItem.Companion.create(MessageType.SYSTEM, FamilyMessageContent(it.content))
            } else {
                null
            }
        }?.filterNotNull()
        if (familyActivities.isNullOrEmpty()) return
        memberViewModel.selfMember().observe(getViewLifecycleOwner()) {
            // The flag is checked again here because selfMember can emit more than once; messages
            // are added only on a Success for a member with family info.
            if (it is ApiResult.Success && it.data.familyInfo != null && !topFamilyHandled) {
                topFamilyHandled = true
                chatMessageViewModel.addMessages(familyActivities)
            }
        }
    }

    private fun resetState() {
        activityItems.clear()
        worldCupActivity = null
        topFamilyHandled = false
        activityTimer = null
        pendingRoomState = Pair(0, false)
        // With activityTimer null, this cancels the tick and hides the timer control.
        updateTimerView()
        // Loading is skipped when there is no room id; otherwise it passes whether the current
        // user is on a seat.
        RoomContext.current.roomId()?.let { roomId ->
            activityViewModel?.loadActivities(roomId, wpRoomService().seatManager().isOnSeat(ProfileProvider.CurrentUser.uid()))
        }
    }

    /**
     * Stores the given world-cup activity and rebuilds the banner list so that activity comes
     * first.
     */
    private inner class WorldCupActivityHandler(private val comp: ActivityComp) : Function1<WorldCupActivity, Unit> {
        override fun invoke(activity: WorldCupActivity) {
            comp.worldCupActivity = activity
            comp.refreshActivityList()
        }
    }
}
