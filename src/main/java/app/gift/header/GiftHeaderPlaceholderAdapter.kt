/*
 * Supplies the view for RoomGiftHeader.CpHeader items. It inflates CpGiftHeaderBinding and binds
 * no data, so every CP header looks the same whatever the item holds.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CpGiftHeaderBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader

class GiftHeaderPlaceholderAdapter : MultiTypeItemBinder<RoomGiftHeader.CpHeader, BindingViewHolder<CpGiftHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CpGiftHeaderBinding> {
        return BindingViewHolder(CpGiftHeaderBinding.inflate(inflater, parent, false))
    }

    /**
     * No field of the item is read here, so rebinding a holder never changes its view.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<CpGiftHeaderBinding>, item: RoomGiftHeader.CpHeader) {

    }
}
