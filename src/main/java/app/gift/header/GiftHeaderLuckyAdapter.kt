/*
 * Shows the lucky-gift header. It has a left SVGA icon loaded from a fixed OSS path and a right
 * button that opens the rule page full-screen. Both are wired once in onCreateViewHolder, since
 * neither depends on the item, so onBindViewHolder stays empty.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.BelriLorHeaderBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import web.links.WebUrls

class GiftHeaderLuckyAdapter : MultiTypeItemBinder<RoomGiftHeader.LuckyHeader, BindingViewHolder<BelriLorHeaderBinding>>() {

    companion object {
        /**
         * Resolved once, when the companion object is first initialized, and then shared by every
         * holder this adapter creates.
         */
        private val svgaUrl = App.instance.ossService.getUrl("/big_img/lucky_gift/headline_bar_icon.svga")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<BelriLorHeaderBinding> {
        return BindingViewHolder(BelriLorHeaderBinding.inflate(inflater, parent, false)).apply {
            bindSvga(binding)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BelriLorHeaderBinding>, item: RoomGiftHeader.LuckyHeader) {

    }

    private fun bindSvga(binding: BelriLorHeaderBinding) {
        binding.svgaLeft.setUrl(svgaUrl)

        binding.rightButton.setOnClickListener {
            // Uses the same full-screen web route as the countdown header, passing
            // WebUrls.belriLorRuleUrl under the extra_url key.
            Router.instance.createRequest(binding.root.context ?: return@setOnClickListener, "/web/full_screen")
                .withString("extra_url", WebUrls.belriLorRuleUrl)
                .navigate()
        }
    }
}
