/*
 * Binds the treasure gift header row in a multi-type list. It inflates the header layout and wires
 * the row's right button to open the treasure gift rule page through the full-screen web route.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TreasureGiftHeaderBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import web.links.WebUrls

class GiftHeaderLinkAdapter : MultiTypeItemBinder<RoomGiftHeader.TreasureHeader, BindingViewHolder<TreasureGiftHeaderBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<TreasureGiftHeaderBinding>, item: RoomGiftHeader.TreasureHeader) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TreasureGiftHeaderBinding> {
        val binding = TreasureGiftHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The click handler reads nothing from the item, so it is attached once per created holder
        // rather than on each bind.
        binding.bindLinkClick()
        return holder
    }

    fun TreasureGiftHeaderBinding.bindLinkClick() {
        rightButton.setOnClickListener { onLinkHeaderClick(this) }
    }

    private fun onLinkHeaderClick(binding: TreasureGiftHeaderBinding) {
        // Uses the root view's context, so navigation starts from wherever the header is shown.
        val context = binding.root.context ?: return
        Router.build(context, "/web/full_screen")
            .withString("extra_url", WebUrls.treasureGiftRuleUrl)
            .navigate()
    }
}
