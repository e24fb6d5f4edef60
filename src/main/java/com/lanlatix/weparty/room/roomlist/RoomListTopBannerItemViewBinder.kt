/*
 * Binds the auto-looping top banner in the room list and opens a banner's link when it is tapped.
 * onCreateViewHolder sets up the banner view once per holder, and onBindViewHolder only pushes the
 * item's banners into the adapter.
 */
package com.lanlatix.weparty.room.roomlist

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.banner.TopBannerEvent
import app.banner.ui.BannerAdapter
import app.common.data.LazyUtils
import app.util.resource.ResourceUtil
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil.dp
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.util.handleUrlLink

class RoomListTopBannerItemViewBinder(private val lifecycleOwner: LifecycleOwner) :
    MultiTypeItemBinder<RoomListTopBannerData, BindingViewHolder<app.room.binding.RoomListTopBannerBinding>>() {
    /**
     * Created lazily on first use and kept for the binder's lifetime. Every holder this binder
     * creates shares this one adapter, which holds the banners of the item bound last.
     */
    private val bannerAdapter by LazyUtils.lazyUnsynchronized { BannerAdapter(emptyList()) }

    override fun onBindViewHolder(
        holder: BindingViewHolder<app.room.binding.RoomListTopBannerBinding>,
        item: RoomListTopBannerData
    ) {
        bannerAdapter.setData(item.banners)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<app.room.binding.RoomListTopBannerBinding> {
        return BindingViewHolder(app.room.binding.RoomListTopBannerBinding.inflate(inflater,parent,false)).apply {
            with(binding.banner) {
                loopTime = 3000
                addBannerLifecycleObserver(lifecycleOwner)
                setBannerRound(dp(12f).toFloat())
                setIndicator(CircleIndicator(context))
                // The binding's banner is cast to the concrete Banner<BannerInfo, BannerAdapter>
                // type so that the shared adapter can be assigned.
                @Suppress("UNCHECKED_CAST")
                (this as com.lanlatix.weparty.commonui.widget.banner.Banner<BannerInfo, BannerAdapter>).adapter = bannerAdapter
                // Normal and selected dots share a 5dp width, so only the two color resources mark
                // the current page.
                indicator.indicatorConfig.setNormalWidth(dp(5f))
                indicator.indicatorConfig.setNormalColor(ResourceUtil.getColorByRes(R.color.color_80FFFFFF))
                indicator.indicatorConfig.setSelectedWidth(dp(5f))
                indicator.indicatorConfig.setSelectedColor(ResourceUtil.getColorByRes(R.color.white))
                indicator.indicatorConfig.setIndicatorSpace(dp(6f))
                // Clicks on data that is not a BannerInfo, or whose icon is empty, do nothing.
                // Otherwise the click is reported with the banner URL as page info before the URL
                // goes to handleUrlLink, and the report is sent even when no base activity is
                // found.
                setOnBannerListener { data, _ ->
                    val bannerInfo = (data as? BannerInfo) ?: return@setOnBannerListener
                    if (bannerInfo.icon.isEmpty()) {
                        return@setOnBannerListener
                    }
                    TopBannerEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        pageInfo.set(bannerInfo.url)
                        report()
                    }
                    findBaseActivity()?.handleUrlLink(bannerInfo.url)
                }
            }
        }
    }
}
