/*
 * Shows a fruit-gift header whose only behaviour is a tap that opens the gift rule link. The link
 * is opened through handleIntentLink with the FragmentActivity passed to the constructor. The
 * listener is attached once, when the holder is created, because it does not depend on any item,
 * so binding has nothing to do.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding2.GiftFruitHeaderBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import com.lanlatix.weparty.util.handleIntentLink
import web.links.WebUrls

class GiftHeaderHelpAdapter(val activity: FragmentActivity) : MultiTypeItemBinder<RoomGiftHeader.FruitHeader, BindingViewHolder<GiftFruitHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftFruitHeaderBinding> {
        return BindingViewHolder(GiftFruitHeaderBinding.inflate(inflater, parent, false)).apply {
            bindClick(binding)
        }
    }

    /**
     * Left empty because no field of the FruitHeader item is read and the layout never changes
     * between items.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftFruitHeaderBinding>,
        item: RoomGiftHeader.FruitHeader
    ) {

    }

    private fun bindClick(binding: GiftFruitHeaderBinding) {
        binding.root.setOnClickListener {
            openIntent()
        }
    }

    private fun openIntent() {
        handleIntentLink(activity, WebUrls.giftGreedyRuleUrl)
    }

}
