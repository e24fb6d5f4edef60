package rank

import android.view.LayoutInflater
import android.view.ViewGroup
import app.eldevia.binding.MicResultSpaceItemBinding
import app.eldevia.rank.EldeViaRankHeaderItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

/**
 * The blank row of the mic-grab result lists (EldeViaRankHeaderItem): a space [height] px high,
 * which the result dialogs size from the screen width.
 */
class EldeViaRankHeaderBinder(
    private val height: Int
) : MultiTypeItemBinder<EldeViaRankHeaderItem, BindingViewHolder<MicResultSpaceItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MicResultSpaceItemBinding> {
        return BindingViewHolder(MicResultSpaceItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MicResultSpaceItemBinding>,
        item: EldeViaRankHeaderItem
    ) {
        holder.binding.space.layoutParams = holder.binding.space.layoutParams.apply {
            height = this@EldeViaRankHeaderBinder.height
        }
    }
}
