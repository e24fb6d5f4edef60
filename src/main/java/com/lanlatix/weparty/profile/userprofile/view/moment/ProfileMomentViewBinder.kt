/*
 * Renders a profile's moments block: a count, a horizontal photo strip or a fallback text, and a
 * button that opens the personal moments page for targetUid. Each ViewHolder sets up its photo
 * adapter and horizontal list once in init. bind then chooses between the strip and the text on
 * every call. targetUid is read only when the button is clicked.
 */
package com.lanlatix.weparty.profile.userprofile.view.moment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import app.profile.model.ProfileMomentData as MomentItemData
import app.profile.model.DiffableItem
import app.profile.model.ProfilePhotoWallItemData
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.ProfilePhotoViewBinder
import profile.binding.ProfileMomentsBinding
import profile.diff.ProfileItemDiffCallback

internal class ProfileMomentViewBinder(private val targetUid: Long) : MultiTypeItemBinder<MomentItemData, ProfileMomentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MomentItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ProfileMomentsBinding.inflate(inflater, parent, false))
    }

    /**
     * This is an inner class so the click handler in bind can read the outer binder's targetUid.
     */
    inner class ViewHolder(
        binding: ProfileMomentsBinding
    ) : BindingViewHolder<ProfileMomentsBinding>(binding) {

        /**
         * The adapter is created per holder on first access, which happens during init.
         */
        private val photoListAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(ProfileItemDiffCallback()) }

        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            // Only the photo-wall item type is registered, which matches the items bind creates.
            photoListAdapter.register(ProfilePhotoWallItemData::class.java, ProfilePhotoViewBinder())
            binding.rvMoment.apply {
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                // The list scrolls horizontally in normal (non-reversed) order.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(EdgeSpacingDecoration(5f, 0f, 0f))
            }
        }

        fun bind(item: MomentItemData) {
            // The count comes from profileMoments.count, not from the number of photos.
            binding.tvCount.text = item.profileMoments.count.toString()
            // pics can be null, and isNullOrEmpty treats null and empty lists alike.
            val momentPhotoList = item.profileMoments.pics
            if (!momentPhotoList.isNullOrEmpty()) {
                // Visibility is set in both branches because holders are recycled. A holder that
                // last showed text must show the strip again.
                binding.rvMoment.setVisible()
                binding.tvText.setGone()
                // Each photo is wrapped in ProfilePhotoWallItemData, the type registered in
                // initRecyclerView.
                photoListAdapter.setItems(momentPhotoList.map {
                    ProfilePhotoWallItemData(it, 0)
                })
            } else {
                binding.rvMoment.setGone()
                binding.tvText.setVisible()
                // If text is null, the moment_empty string resource is shown instead.
                binding.tvText.text = item.profileMoments.text ?: ResourceUtil.getString(R.string.moment_empty)
            }

            // The listener is replaced on each bind. It builds the request from the clicked view's
            // context and puts targetUid under "extra_target_uid".
            binding.bMoments.setOnClickListener {
                Router.createRequest(it.context, "/moment/moment_personal")
                    .putExtra("extra_target_uid", targetUid)
                    .navigate()
            }
        }
    }
}
