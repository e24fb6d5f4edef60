/*
 * Binds the placeholder row for the liked-photo list. It switches the shared empty/error view
 * between an empty-list picture and text and a network-error picture and text, based on the item's
 * flags.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.model.EmptyLikePhotoItemData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import profile.binding.ProfileLikePhotoErrorEmptyBinding

class EmptyErrorAdapter :
        MultiTypeItemBinder<EmptyLikePhotoItemData, BindingViewHolder<ProfileLikePhotoErrorEmptyBinding>>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<ProfileLikePhotoErrorEmptyBinding> {
        return BindingViewHolder(ProfileLikePhotoErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<ProfileLikePhotoErrorEmptyBinding>,
            item: EmptyLikePhotoItemData
    ) {
        // showEmpty is checked first, so when both flags are true the empty state wins. When
        // neither is true, no call is made and the view keeps its previous state, which may come
        // from an earlier bind of a recycled holder.
        if (item.showEmpty) {
            holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_list_empty_ic,
                    R.string.commonui_list_empty,
            )
        } else if (item.showNetError) {
            holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_net_error_ic,
                    R.string.common_net_error,
            )
        }
    }
}
