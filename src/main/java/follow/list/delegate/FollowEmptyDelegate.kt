/*
 * Renders the placeholder row shown when a relationship list is empty or failed to load. It
 * inflates a row holding a common empty/error view and, on bind, picks what to display from the
 * item's type.
 */
package follow.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.follow.RelationEmptyErrorItemData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType
import follow.binding.RelationshipEmptyErrorItemBinding

class FollowEmptyDelegate : MultiTypeItemBinder<RelationEmptyErrorItemData, BindingViewHolder<RelationshipEmptyErrorItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RelationshipEmptyErrorItemBinding> {
        return BindingViewHolder(RelationshipEmptyErrorItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RelationshipEmptyErrorItemBinding>,
        item: RelationEmptyErrorItemData
    ) {
        // Follow-empty, network-error and fans-empty all call showEmpty with the same icon, a null
        // second argument and the generic empty-list text, so the three cases look alike on
        // screen. Any other type leaves the view as it was last bound, which carries over when a
        // holder is recycled.
        when (item.type) {
            RelationEmptyErrorType.FollowEmpty -> {
                holder.binding.emptyErrorView.showEmpty(
                    R.drawable.common_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }

            RelationEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.showEmpty(
                    R.drawable.common_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }

            RelationEmptyErrorType.FansEmpty -> {
                holder.binding.emptyErrorView.showEmpty(
                    R.drawable.common_people_empty_ic,
                    null,
                    R.string.commonui_list_empty
                )
            }

            else -> {}
        }
    }
}
