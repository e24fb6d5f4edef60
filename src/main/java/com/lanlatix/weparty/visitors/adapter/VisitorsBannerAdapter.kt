/*
 * Feeds a banner with visitor entries, with each page showing only the visitor's avatar.
 */
package com.lanlatix.weparty.visitors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.placeholder.VisitorsListItemData
import app.binding.visitors.VisitorsGuideBannerBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import commonui.recycler.base.BaseBannerAdapter

class VisitorsBannerAdapter(banners: List<VisitorsListItemData>) :
    BaseBannerAdapter<VisitorsListItemData, BindingViewHolder<VisitorsGuideBannerBinding>>(banners) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<VisitorsGuideBannerBinding> {
        // attachToRoot is false because the banner attaches the page view itself, and attaching
        // here would add it twice.
        val binding = VisitorsGuideBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    /**
     * Only the data item is read here; position and realPosition are ignored.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<VisitorsGuideBannerBinding>,
        data: VisitorsListItemData,
        position: Int,
        realPosition: Int
    ) {
        val user = data.userInfo
        holder.binding.avatar.setImageUrl(user.url, 75)
    }

}
