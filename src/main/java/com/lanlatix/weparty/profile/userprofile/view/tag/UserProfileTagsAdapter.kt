/*
 * Binds one ProfileTagsData row in a multi-type list. An empty tag list shows the edit prompt
 * layout. Otherwise each entry is mapped to a ProfileTagsView.Tag and passed to the embedded tags
 * view. The arrow icon and row click are offered only when UserSelfChecker reports that the viewer
 * owns the profile.
 */
package com.lanlatix.weparty.profile.userprofile.view.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import listener3.TagsClickListener
import listener3.UserSelfChecker
import app.profile.model.ProfileTagsData
import profile.binding.TagsBinding

class UserProfileTagsAdapter(
    private val tagsClickListener: TagsClickListener,
    private val userInfoListener: UserSelfChecker,
) :
    MultiTypeItemBinder<ProfileTagsData, BindingViewHolder<TagsBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<TagsBinding>, item: ProfileTagsData) {
        holder.binding.run {
            if (item.tags.isEmpty()) {
                editTagsLayout.visibility = View.VISIBLE
                tagsLayout.visibility = View.GONE
            } else {
                editTagsLayout.visibility = View.GONE
                tagsLayout.visibility = View.VISIBLE
                tagsLayout.setTags(item.tags.map {
                    // Maps labelId to id, icon to icon and labelName to text. select keeps its
                    // default of false, so these chips never show as selected.
                    ProfileTagsView.Tag(it.labelId, it.icon, it.labelName)
                })
            }
            // Only the profile owner can edit tags
            val isSelf = userInfoListener.isUserSelf
            arrowIc.isVisible = isSelf
            if (isSelf) {
                root.setOnClickListener {
                    tagsClickListener.onTagsClick()
                }
            }
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TagsBinding> {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = TagsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
