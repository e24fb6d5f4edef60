/*
 * Binds the banner row of the party list, turning PartyBannerData into an auto-looping, rounded
 * banner with a circle indicator. View holders are set up once in onCreateViewHolder, where the
 * banner gets its adapter, lifecycle observer, indicator style and click handling.
 * onBindViewHolder only pushes the item's banner list into that adapter.
 */
package com.lanlatix.weparty.party.adapter

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.banner.ui.BannerAdapter
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.party.data.PartyBannerData
import com.lanlatix.weparty.util.handleDeepLink
import party.databinding.PartyBannerBinding

class PartyBannerViewBinder(private val lifecycleOwner: LifecycleOwner) :
    MultiTypeItemBinder<PartyBannerData, BindingViewHolder<PartyBannerBinding>>() {
    /**
     * One adapter belongs to the binder rather than to each holder, so every banner view this
     * binder creates shares it, and each bind replaces the data for all of them.
     */
    private val bannerAdapter by lazyUnsynchronized { BannerAdapter(emptyList()) }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyBannerBinding>, item: PartyBannerData) {
        bannerAdapter.setData(item.banners)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyBannerBinding> {
        val binding = PartyBannerBinding.inflate(inflater, parent, false)
        val banner = binding.banner
        with(banner) {
            setLoopTime(3000)
            // Ties the banner's looping to the owner passed into the binder, not to the host
            // view's own lifecycle.
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(DensityUtil.dp(12F).toFloat())
            indicator = CircleIndicator(context)
            setAdapter(bannerAdapter)
            // The indicator's radius, spacing, colours and selected width are set on the indicator
            // assigned two steps above, so these lines must stay after that assignment.
            indicator.indicatorConfig.radius = DensityUtil.dp(5f)
            indicator.indicatorConfig.normalColor = ResourceUtil.getColorByRes(R.color.color_80FFFFFF)
            indicator.indicatorConfig.indicatorSpace = DensityUtil.dp(5f)
            indicator.indicatorConfig.selectedColor = ResourceUtil.getColorByRes(R.color.white)
            indicator.indicatorConfig.selectedWidth = DensityUtil.dp(6f)
            // A click does nothing if the item is not a BannerInfo, if its icon is empty, or if no
            // base activity can be found. Otherwise its url is handed to the deep link handler.
            setOnBannerListener { data, _ ->
                val bannerInfo = data as? BannerInfo ?: return@setOnBannerListener
                if (bannerInfo.icon.isEmpty()) return@setOnBannerListener
                val activity = findBaseActivity() ?: return@setOnBannerListener
                activity.handleDeepLink(bannerInfo.url)
            }
        }
        return BindingViewHolder(binding)
    }

}
