/*
 * Shows a fixed search-empty placeholder for each PlaceholderItemDiff row, ignoring the item's
 * contents. The only thing that varies is the subtitle color, chosen by the highlighted flag fixed
 * when the adapter is built.
 */
package room.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.MemberSearchEmptyBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.attr.data.PlaceholderItemDiff

class SearchEmptyAdapter(private val highlighted: Boolean = false) : MultiTypeItemBinder<PlaceholderItemDiff, SearchEmptyAdapter.EmptyViewHolder>() {

    override fun onBindViewHolder(holder: EmptyViewHolder, item: PlaceholderItemDiff) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(MemberSearchEmptyBinding.inflate(inflater, parent, false))
    }

    inner class EmptyViewHolder(binding: MemberSearchEmptyBinding) : BindingViewHolder<MemberSearchEmptyBinding>(binding) {
        fun bind(item: PlaceholderItemDiff) {
            // The color is set before showEmpty on every bind, so a recycled holder always gets
            // this adapter's color.
            if (highlighted) {
                binding.vEmpty.setSubTitleColor(ResourceUtil.getColorByRes(R.color.color_FF984A00))
            } else {
                binding.vEmpty.setSubTitleColor(ResourceUtil.getColorByRes(R.color.color_FFAAAAAA))
            }
            binding.vEmpty.showEmpty(R.drawable.common_search_empty_ic, titleRes = R.string.commonui_search_empty)
        }
    }
}
