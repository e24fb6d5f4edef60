/*
 * Binds the add-cover tile in a multi-type cover list. It sizes the tile to the same column width
 * as the cover items and forwards taps to the listener's add callback.
 */
package party.cover

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.data.PartyHeaderItem
import party.databinding.PartyAddCoverBinding

class AddCoverAdapter(
    private val listener: CoverListener,
) : MultiTypeItemBinder<PartyHeaderItem, BindingViewHolder<PartyAddCoverBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<PartyAddCoverBinding> {
        return BindingViewHolder(PartyAddCoverBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyAddCoverBinding>,
        item: PartyHeaderItem,
    ) {
        // The width comes from CoverAdapter's shared cached value, so the add tile lines up with
        // the cover tiles in the two-column list.
        val layoutParams = holder.binding.view.layoutParams
        layoutParams.width = CoverAdapter.CoverSizes.getItemWidth().toInt()
        holder.binding.view.layoutParams = layoutParams
        holder.binding.view.setOnClickListener {
            listener.onAddClick()
        }
    }
}
