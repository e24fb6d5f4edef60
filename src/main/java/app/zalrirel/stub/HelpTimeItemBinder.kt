/*
 * Binds a date header row of the help list, showing the formatted date of a HelpTimeItemData.
 */
package app.zalrirel.stub

import android.view.LayoutInflater
import android.view.ViewGroup
import app.zalrirel.binding.UserHelpTimeBinding
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class HelpTimeItemBinder : MultiTypeItemBinder<HelpTimeItemData, BindingViewHolder<UserHelpTimeBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserHelpTimeBinding> {
        // The row is inflated without attaching it (attachToParent false), leaving the parent to
        // add it.
        val binding = UserHelpTimeBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * No listeners or other state are set, so the bound row depends only on the day value.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<UserHelpTimeBinding>,
        item: HelpTimeItemData
    ) {
        // The day count becomes milliseconds first, because formatDate is given that
        // millisecond value.
        holder.binding.time.text = formatDate(item.toMillis())
    }

}
