package com.lanlatix.weparty.room.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.room.binding.ItemRoomActivityBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.mainHandler
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.util.handleLink
import app.common.data.Result2
import app.util.resource.ResourceUtil
import commonui.recycler.base.BaseBannerAdapter
import operation.roomactivity.data.ActivityInfo2
import operation.roomactivity.data.CPActivityInfo
import operation.roomactivity.data.RoomBannerActivityInfo
import viewmodel.ToastHelper

/**
 * Base of the room's activity banner comps (RoomActivityComp, RoomActivityBannerComp), written
 * from them and the files beside them: the banner layer lives in layers (dynamicLayers, null when
 * the page has none); it shows the room activities the operation module's room view model reports
 * (GLOBAL_ROOM_ACTIVITY), one icon a page, and a tap opens the activity's link. Without
 * activities the layer stays hidden. The owner's CP activity that the host starts and stops
 * (GLOBAL_ROOM_CP_ACTIVITY) shows as a timer in otherLayers: Start while it waits, the round's
 * time while it runs; a tap starts or stops the round.
 */
abstract class AbsActivityComp<V : View>(
    lifecycleOwner: LifecycleOwner,
    layers: DynamicLayers<*, *>?,
    otherLayers: DynamicLayers<*, *>?,
) : BaseRoomComp(lifecycleOwner) {

    protected val dynamicLayers: DynamicLayers<*, *>? = layers

    private val operationAdapter = ActivityBannerAdapter()

    private val roomActivityViewModel by lazyUnsynchronized {
        OperationModule.getRoomViewModel(requireHostActivity())
    }

    private val timerView by lazyUnsynchronized {
        otherLayers?.let { object : IDynamicView<ActivityTimerView>(it, R.id.id_chat_room_activity_timer_view) {} }
    }

    private var cpActivity: CPActivityInfo? = null

    private var cpRequesting = false

    /** Adds a second to the running round's time each second. */
    private val cpTick: Runnable = Runnable {
        cpActivity?.let { it.activityDuration += 1000; showCpActivity(it) }
    }

    /** The layer that shows the banner, or null when there is no layer for it. */
    abstract fun getTimerView(): IDynamicView<V>?

    fun getOperationAdapter(): BaseBannerAdapter<Any?, out RecyclerView.ViewHolder> = operationAdapter

    fun setupBanner(banner: Banner<*, *>) {
        banner.setLoopTime(6_000L)
        banner.addBannerLifecycleObserver(viewLifecycleOwner)
        operationAdapter.setOnBannerListener { data, _ ->
            (data as? RoomBannerActivityInfo)?.let { handleLink(hostActivity, it.url) }
        }
    }

    /** The room's activity configs are asked for each time the room page loads (again on a new intent). */
    override fun onImmediateLoad() {
        RoomModule.getRoomId()?.let { roomActivityViewModel?.setRocketReady(it, RoomModule.isRoomOwner) }
    }

    override fun observeViewModel() {
        roomActivityViewModel?.rankEntriesByLevel?.observe(viewLifecycleOwner) { map ->
            val banners = map[GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value]
                ?.filterIsInstance<RoomBannerActivityInfo>().orEmpty()
            operationAdapter.setData(banners)
            if (banners.isEmpty()) {
                getTimerView()?.hide()
            } else {
                getTimerView()?.show()
            }
            // The first CP activity open now (asked for the owner only) is looked up by its id.
            map[GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value]?.filterIsInstance<ActivityInfo2>()
                ?.firstOrNull { it.isActive() }?.let { cp ->
                    RoomModule.getOwnerUid()?.let { roomActivityViewModel?.fetchTalriLixBoard(it, cp.activityId) }
                }
        }
        roomActivityViewModel?.rocketInfo?.observe(viewLifecycleOwner) { showCpActivity(it) }
    }

    private fun showCpActivity(info: CPActivityInfo) {
        cpActivity = info
        mainHandler.removeCallbacks(cpTick)
        val running = info.activityStatus == ActivityStatus.Running.status
        timerView?.show()
        timerView?.withView { view ->
            view.setStatusIcon(if (running) R.drawable.common_stop_ic else R.drawable.common_start_ic)
            view.setTime(if (running) DateUtils2.formatDuration(info.activityDuration) else ResourceUtil.getString(R.string.common_start))
            view.setOnClickListener { onCpActivityClick() }
        }
        if (running) mainHandler.postDelayed(cpTick, 1000L)
    }

    /** A waiting round is started, a running one stopped; taps wait for the answer. */
    private fun onCpActivityClick() {
        val info = cpActivity ?: return
        val roomId = RoomModule.getRoomId() ?: return
        val viewModel = roomActivityViewModel ?: return
        if (cpRequesting) return
        cpRequesting = true
        val result = if (info.activityStatus == ActivityStatus.Running.status) viewModel.fetchRocketRank(info.activityId, roomId)
            else viewModel.fetchRedEnvelopeList(info.activityId, roomId)
        result.observe(viewLifecycleOwner) {
            cpRequesting = false
            if (it is Result2.Failure) ToastHelper.showFailure(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(cpTick)
    }

    private class ActivityBannerAdapter :
        BaseBannerAdapter<Any?, BindingViewHolder<ItemRoomActivityBinding>>(emptyList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemRoomActivityBinding> =
            BindingViewHolder(ItemRoomActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomActivityBinding>, data: Any?, position: Int, size: Int) {
            (data as? RoomBannerActivityInfo)?.let { holder.binding.icon.setImageUrl(it.icon) }
        }
    }
}
