/*
 * Renders DrariToInfo entries as list rows through view binding. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder hands each item to the holder. The holder fills the icon from
 * the preview URL and the duration label from the valid period.
 */
package drarito

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DrariToItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.operation.drarito.data.DrariToInfo

/**
 * Binds one DrariToInfo to a row showing its preview icon and its valid duration in days.
 */
class DrariToAdapter : MultiTypeItemBinder<DrariToInfo, DrariToAdapter.DrariToViewHolder>() {
    override fun onBindViewHolder(holder: DrariToViewHolder, item: DrariToInfo) {
        holder.bind(item)
    }

    inner class DrariToViewHolder(binding: DrariToItemBinding) : BindingViewHolder<DrariToItemBinding>(binding) {

        fun bind(drariToInfo: DrariToInfo) {
            binding.ivIcon.setImageUrl(drariToInfo.previewUrl)
            // Multiplying by 1000L makes the product a Long, so a validPeriod of 86400 becomes
            // 86,400,000 before DateUtils2.toDays.
            binding.tvDuration.text = ResourceUtil.getString(R.string.commonui_days,
                DateUtils2.toDays(drariToInfo.validPeriod * 1000L))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DrariToViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = DrariToItemBinding.inflate(inflater, parent, false)
        return DrariToViewHolder(binding)
    }

}
