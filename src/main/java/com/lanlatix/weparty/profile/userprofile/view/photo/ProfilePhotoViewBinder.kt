/*
 * Binds a single photo cell of a profile photo wall and opens an image preview when the cell is
 * tapped. The click handler reports a stat event, then builds a URL list from every item in the
 * enclosing adapter and passes it with this cell's position, so the preview starts on the tapped
 * photo.
 */
package com.lanlatix.weparty.profile.userprofile.view.photo

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import profile.binding.ProfilePhotoWallItemBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.util.MediaPreviewUtil
import app.profile.model.ProfilePhotoWallItemData

class ProfilePhotoViewBinder : MultiTypeItemBinder<ProfilePhotoWallItemData, BindingViewHolder<ProfilePhotoWallItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfilePhotoWallItemBinding> {
        return BindingViewHolder(ProfilePhotoWallItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ProfilePhotoWallItemBinding>,
        item: ProfilePhotoWallItemData
    ) {
        holder.binding.rootView.setImageUrl(item.photoUrl)
        // The stat event is reported even when no activity is found below and no preview opens.
        holder.binding.root.setOnClickListener {
            val event = ProfileStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.btn.set(ProfileStatEvent.Btn.PHOTO)
            event.report()
            // Non-photo items become an empty string rather than being dropped, so each list index
            // still matches its adapter position. For example, with items [A, B], tapping B gives
            // urls [A, B] and start index 1.
            holder.binding.root.findBaseActivity()?.let { activity ->
                val urls = adapter.items.mapTo(ArrayList<String>()) {
                    (it as? ProfilePhotoWallItemData)?.photoUrl.orEmpty()
                }
                MediaPreviewUtil.openImagePreviewFromUris(activity, urls, holder.bindingAdapterPosition, item.uid)
            }
        }
    }
}
