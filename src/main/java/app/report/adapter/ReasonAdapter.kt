/*
 * Shows each ReasonItemData as a tappable row whose label is desc and whose text color and
 * background follow selected. Taps pass item.type to the optional onSelected callback. The binder
 * never flips selected itself, so the caller must update the flags and rebind. A null callback
 * leaves the rows inert.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.report.model2.ReasonItemData
import app.zalrirel.binding.ReportReasonItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

/**
 * 举报的适配器
 */
class ReasonAdapter(val onSelected: ((type: Int) -> Unit)?) :
    MultiTypeItemBinder<ReasonItemData, BindingViewHolder<ReportReasonItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ReportReasonItemBinding>,
        item: ReasonItemData
    ) {
        // Set on every bind, so a recycled holder's click reports the item it now shows.
        holder.binding.view.setOnClickListener {
            onSelected?.invoke(item.type)
        }
        holder.binding.tvReason.text= item.desc

        // Both branches set color and background together, so a reused row drops the previous
        // item's look.
        if(item.selected){
            holder.binding.tvReason.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
            holder.binding.tvReason.setBackgroundResource(com.lanlatix.weparty.zalrirel.R.drawable.bg_report_item_selected)
        }else{
            holder.binding.tvReason.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
            holder.binding.tvReason.setBackgroundResource(com.lanlatix.weparty.zalrirel.R.drawable.bg_report_item_normal)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ReportReasonItemBinding> =
        BindingViewHolder(ReportReasonItemBinding.inflate(inflater, parent, false))
}
