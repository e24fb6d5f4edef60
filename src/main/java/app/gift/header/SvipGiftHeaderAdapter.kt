/*
 * Binds the SVIP gift header row. Each bind shows the medal for the item's level, a description
 * naming that level, and a click that opens the SVIP web page with the level as a redirect
 * parameter. The text gradient does not depend on the item, so it is applied once when the holder
 * is created.
 */
package app.gift.header

import activity.applyAdaptiveGradient
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftSvipHeaderBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.util.appendParams
import web.links.WebUrls

class SvipGiftHeaderAdapter : MultiTypeItemBinder<RoomGiftHeader.SvipHeader, BindingViewHolder<GiftSvipHeaderBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<GiftSvipHeaderBinding>, item: RoomGiftHeader.SvipHeader) {
        val binding = holder.binding
        val level = item.level
        // If no level info is found, the safe call passes null as the image URL.
        binding.imgEffect.setImageUrl(LevelModule.getLevelInfo(level)?.medalUrl)
        binding.tvContent.text = ResourceUtil.getString(R.string.svip_gift_header_desc,  ResourceUtil.getString(R.string.common_svip_compact, level))
        // Set on each bind rather than at creation because the lambda captures this item's level,
        // and a reused holder must open the page for its current level.
        binding.root.setOnClickListener { onSvipHeaderClick(binding, level) }
    }

    private fun onSvipHeaderClick(binding: GiftSvipHeaderBinding, level: Int) {
        val context = binding.root.context
        openSvipPage(context, level)
    }

    fun openSvipPage(context: Context, level: Int) {
        // For level 3 the map holds redirect_level to 3, which is appended to the SVIP URL before
        // routing.
        val params = mapOf("redirect_level" to level)
        Router.build(context, "/web/full_screen")
            .withString("extra_url", WebUrls.svipUrl.appendParams(params))
            .navigate()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftSvipHeaderBinding> {
        val binding = GiftSvipHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        binding.applyGradientText()
        return holder
    }

    fun GiftSvipHeaderBinding.applyGradientText() {
        val startColor = ResourceUtil.getColorByRes(R.color.color_FFD8C292)
        val endColor = ResourceUtil.getColorByRes(R.color.color_FFFFF7D5)
        val endColor2 = ResourceUtil.getColorByRes(R.color.color_FFFFFF)
        // There are three stops: startColor at 0, endColor at the middle and endColor2 at the end.
        tvContent.applyAdaptiveGradient(
            colors = listOf(startColor, endColor, endColor2),
            positions = listOf(0f, 0.5f, 1f)
        )
    }

}
