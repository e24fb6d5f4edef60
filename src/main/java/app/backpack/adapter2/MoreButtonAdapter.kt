/*
 * Binds one fixed "more" tile into a multi-type list. It inflates the add-bet item layout and
 * shows or hides the shadow according to the flag given at construction. Any tap on the tile is
 * forwarded to the update callback. The same flag and listener apply to every row it binds.
 */
package app.backpack.adapter2

import activity.setInvisible as invisible
import activity.setVisible as visible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.databinding.NorvoVoAddBetInfoItemBinding
import app.pk.items.AlwaysSameInfoItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class MoreButtonAdapter(private val showShadow: Boolean, private val listener: NorvoVoUpdateCallback) :
    MultiTypeItemBinder<AlwaysSameInfoItem, BindingViewHolder<NorvoVoAddBetInfoItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NorvoVoAddBetInfoItemBinding> {
        return BindingViewHolder(NorvoVoAddBetInfoItemBinding::inflate.invoke(inflater, parent, false))
    }

    override fun onBind(holder: BindingViewHolder<NorvoVoAddBetInfoItemBinding>, item: AlwaysSameInfoItem) {
        if (showShadow) {
            holder.binding.ivShadow.visible()
        } else {
            holder.binding.ivShadow.invisible()
        }
        // setOnClickListener replaces the previous listener, so a recycled holder never keeps an
        // old handler; the click carries no item data, only the onUpdate signal.
        holder.binding.root.setOnClickListener {
            listener.onUpdate()
        }
    }
}
