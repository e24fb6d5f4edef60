/*
 * Binds a GiftTimeItemData to a date header row in the gift record list, showing its day value as
 * a dotted date.
 */
package zentario

import android.view.LayoutInflater
import android.view.ViewGroup
import app.roomtask.binding.GiftRecordTimeBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.roomtask.help.GiftTimeItemData

class ZentaRioTimeAdapter : MultiTypeItemBinder<GiftTimeItemData, BindingViewHolder<GiftRecordTimeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftRecordTimeBinding> {
        val binding = GiftRecordTimeBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftRecordTimeBinding>,
        item: GiftTimeItemData
    ) {
        // seconds to milliseconds
        val time = item.day * 1000L
        // For example, a day value of 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds
        // before formatting. The 1000L factor keeps the product a Long.
        holder.binding.tvTime.text = DateUtils2.formatDotDate(time)
    }
}
