/*
 * Builds the full-width banner row for the gift wall grid: one button styled with a five-colour
 * horizontal gradient and rounded corners that opens a full-screen web page. onCreateViewHolder
 * inflates the layout and calls bindView once for each new holder. A tap calls openWebPage, which
 * routes to the web screen and passes WebUrls.svipUrl as an extra.
 */
package com.lanlatix.weparty.profile.userprofile.view.giftwall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.toPixelFloat
import app.profile.model.AlwaysEqualItemCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.GiftWallHiddenViewBinding
import web.links.WebUrls

/**
 * Row with no data of its own, so all setup happens once at holder creation and onBindViewHolder
 * deliberately does nothing.
 */
class GiftWallBannerViewBinder : MultiTypeItemBinder<AlwaysEqualItemCallback, BindingViewHolder<GiftWallHiddenViewBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftWallHiddenViewBinding>,
        item: AlwaysEqualItemCallback
    ) {
    }

    fun bindView(binding: GiftWallHiddenViewBinding) {
        // The Context is read from the root view at click time, so the binder itself holds no
        // Context.
        binding.btnGoSVIP.setOnClickListener { openWebPage(binding.root.context) }
        // The colours are spread evenly from left to right, so each of the five stops sits a
        // quarter of the width from the next.
        val background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor("#EFAD77"),
                Color.parseColor("#FFF0D9"),
                Color.parseColor("#F5C389"),
                Color.parseColor("#FFDCBE"),
                Color.parseColor("#F6B174")
            )
        )
        background.cornerRadius = 16f.toPixelFloat()
        binding.btnGoSVIP.background = background
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftWallHiddenViewBinding> {
        val binding = GiftWallHiddenViewBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).apply {
            // Listener and background are applied here rather than in onBindViewHolder; recycled holders
            // keep them because binding never changes this row.
            bindView(binding)
        }
    }

    fun openWebPage(context: Context) {
        // The URL goes under the extra_url key, so that key must match what the /web/full_screen
        // route reads.
        Router.instance.createRequest(context, "/web/full_screen")
            .withString("extra_url", WebUrls.svipUrl)
            .navigate()
    }
}
