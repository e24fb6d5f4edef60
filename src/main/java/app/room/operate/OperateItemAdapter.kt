/*
 * Binds OperateItem entries into inflated OperateBinding rows for a multi-type list, showing each
 * item's string resource and forwarding row clicks to the supplied OperateItemClickListener.
 * onBindViewHolder passes the holder's adapter position into the view holder. The view holder
 * stores the item and picks a rounded-top background only for the first row.
 */
package app.room.operate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.OperateBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.jaldevik.operate.OperateItem
import com.lanlatix.weparty.room.jaldevik.operate.OperateItemClickListener

class OperateItemAdapter(val l: OperateItemClickListener) : MultiTypeItemBinder<OperateItem, OperateItemAdapter.OperateViewHolder>() {

    override fun onBindViewHolder(holder: OperateViewHolder, item: OperateItem) {
        holder.bind(item, holder.bindingAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OperateViewHolder =
        OperateViewHolder(OperateBinding.inflate(inflater, parent, false))

    inner class OperateViewHolder(binding: OperateBinding) : BindingViewHolder<OperateBinding>(binding) {

        init {
            binding.root.setOnClickListener {
                // A click before the first bind finds item null and is ignored.
                item?.let { item -> l.onOperateItemClick(item) }
            }
        }

        private var item: OperateItem? = null

        fun bind(item: OperateItem, position: Int) {
            this.item = item
            binding.text.text = ResourceUtil.getString(item.stringRes)
            // Position 0 gets the top-rounded selector, while position 1 or any later row gets the
            // plain one.
            val backgroundRes = if (position == 0) {
                R.drawable.common_item_click_top_radius_12_selector
            } else {
                R.drawable.common_item_click_selector
            }
            binding.root.setBackgroundResource(backgroundRes)
        }
    }
}
