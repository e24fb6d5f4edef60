/*
 * Binds one liked-photo record row in a multi-type RecyclerView list. onCreateViewHolder inflates
 * the row layout into a BindingViewHolder, and onBindViewHolder fills in the avatar, name,
 * formatted time and cover from the item's data. Clicks are not handled here; they go to the
 * AvatarClickListener given by the owner, with the uid or the cover URL.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.model.UserLikePhotoItemData
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.ProfileLikePhotoRecordBinding

class AvatarListAdapter(private val listener: AvatarClickListener) :
        MultiTypeItemBinder<UserLikePhotoItemData, BindingViewHolder<ProfileLikePhotoRecordBinding>>() {

    interface AvatarClickListener {
        fun onAvatarClick(uid: Long)

        fun onCoverClick(url: String)
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<ProfileLikePhotoRecordBinding> {
        val binding = ProfileLikePhotoRecordBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<ProfileLikePhotoRecordBinding>,
            item: UserLikePhotoItemData
    ) {
        val avatarData = item.data
        holder.binding.apply {
            ivAvatar.setImageUrl(avatarData.avatarUrl)
            // The listeners are set again on every bind, so a recycled holder reports the uid and
            // URL of the item it now shows, not of an earlier one.
            ivAvatar.setOnClickListener {
                listener.onAvatarClick(item.data.uid)
            }
            tvName.text = avatarData.name
            tvTime.text = DateUtils2.formatDateTime(item.data.time)
            ivCover.setImageUrl(item.data.coverUrl)
            ivCover.setOnClickListener { listener.onCoverClick(item.data.coverUrl) }
        }
    }
}
