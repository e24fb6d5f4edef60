/*
 * Binds party cover images in a two-column list and reports taps through a CoverListener. The
 * companion object computes the column width once from the screen width and dimension resources,
 * then caches it. Both this binder and AddCoverAdapter read that width on every bind. Each bind
 * resets the selection and status visuals before applying them, because view holders are reused.
 */
package party.cover

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyCoverItem
import party.databinding.PartyCoverBinding

class CoverAdapter(
    private val listener: CoverListener,
) : MultiTypeItemBinder<PartyCoverItem, BindingViewHolder<PartyCoverBinding>>() {
    companion object CoverSizes {

        // Item width, computed once and then reused
        private var cachedWidth : Float = 0f

        fun getItemWidth(): Float {
            // The width is recomputed only while the cache is not positive. For example, a screen
            // width of 1080, padding 16 and spacing 10 give (1080 - 32 - 30) / 2 = 509.
            if (cachedWidth > 0) {
                return cachedWidth
            }
            val padding = ResourceUtil.getDimension2(R.dimen.party_cover_list_padding_horizontal)
            val itemSpace = ResourceUtil.getDimension2(R.dimen.party_cover_list_item_space)
            val count = 2
            val screenWidth = DensityUtil.getScreenWidth()
            // Two columns: screen width minus both side paddings and the item spacings
            val itemWidth = (screenWidth - padding * count - itemSpace * (count + 1)) / count
            cachedWidth = itemWidth
            return itemWidth
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<PartyCoverBinding> {
        return BindingViewHolder(PartyCoverBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyCoverBinding>,
        item: PartyCoverItem,
    ) {
        val layoutParams = holder.binding.view.layoutParams
        layoutParams.width = CoverSizes.getItemWidth().toInt()
        holder.binding.view.layoutParams = layoutParams

        holder.binding.ivCover.setImageUrl(item.cover)

        holder.binding.frame.setBackgroundResource(0)

        // The unselected branch clears both the background and the status icon, so a recycled
        // holder does not keep a previous item's selected look.
        if (item.isSelected) {
            holder.binding.frame.setBackgroundResource(R.drawable.party_cover_select_bg)
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_selected_cover_ic)
        } else {
            holder.binding.frame.setBackgroundResource(0)
            holder.binding.ivStatus.setBackgroundResource(0)
        }

        // This runs after the selection branch, so an uploaded cover shows the delete icon even
        // when it is selected.
        if (item.isUpload) {
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_delect_cover_ic)
        }

        holder.binding.view.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it reflects moves
            // made after binding.
            listener.onItemClick(holder.adapterPosition)
        }

        holder.binding.ivStatus.setOnClickListener {
            if (item.isUpload) {
                listener.onDeleteClick()
            }
        }
    }

}
