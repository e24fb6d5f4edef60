/*
 * Shows each StatusFlag as a row with a check icon and a level label, and reports taps with the
 * item's code. The selection lives only in item.enabled, so the owner must change the items and
 * rebind for a new choice to show.
 */
package app.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.network.error.StatusFlag
import app.zalrirel.binding.ImLimitLevelItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelSelectAdapter(val onItemClick : OnItemClickListener) : MultiTypeItemBinder<StatusFlag, BindingViewHolder<ImLimitLevelItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ImLimitLevelItemBinding>, item: StatusFlag) {
        // Both branches set the icon, so a recycled row never keeps the previous item's check
        // state.
        if (item.enabled) {
            holder.binding.ivSelected.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.ivSelected.setImageResource(R.drawable.common_check_normal_ic)
        }


        holder.binding.tvLevel.text = ResourceUtil.getString(R.string.commonui_level, "${item.code.toString()}")

        holder.binding.view.setOnClickListener {
            // Passes item.code, so the position parameter carries the level code.
            onItemClick.onItemClick(item.code)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ImLimitLevelItemBinding> {
        return BindingViewHolder(
            ImLimitLevelItemBinding.inflate(inflater, parent, false)
        )
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
