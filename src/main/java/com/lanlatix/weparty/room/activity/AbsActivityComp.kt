package com.lanlatix.weparty.room.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.room.binding.ItemRoomActivityBinding
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.util.handleLink
import commonui.recycler.base.BaseBannerAdapter
import operation.roomactivity.data.RoomBannerActivityInfo

/**
 * Base of the room's activity banner comps (RoomActivityComp, RoomActivityBannerComp), written
 * from them and the files beside them: the banner layer lives in layers (dynamicLayers, null when
 * the page has none); it shows the room activities the operation module's room view model reports
 * (GLOBAL_ROOM_ACTIVITY), one icon a page, and a tap opens the activity's link. Without
 * activities the layer stays hidden.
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
        }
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
