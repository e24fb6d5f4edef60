/*
 * Shows a horizontal, nested-scrollable row of tag chips inside a FrameLayout. setTags hands a
 * list to a diffing list adapter. The adapter renders each Tag through the inner TagItemAdapter
 * binder. Items match by id and are re-bound when any field differs. The chip background and text
 * colour are stored on the view and read by the binder each time a chip is bound.
 */
package com.lanlatix.weparty.profile.userprofile.view.tag

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.intToInt as intToPx
import app.binding2.ProfileTagItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.viewpager.NestedScrollableRecyclerView
import app.common.data.lazyUnsynchronized
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil

class ProfileTagsView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private var tagHeight = 28.intToPx()
    private var tagSpacing = 10.intToPx()
    private var tagPadding = 16.intToPx()
    /**
     * Applied to every chip's root view on each bind. Its selected state follows Tag.select.
     */
    private var tagBackgroundRes = com.lanlatix.weparty.profile.R.drawable.profile_tag_item_bg
    /**
     * A state list rather than a single colour, so the text can change with the chip's selected
     * state.
     */
    private var tagTextColor: ColorStateList =
        ResourceUtil.getCompatColorStateList(com.lanlatix.weparty.R.color.color_222222)

    /**
     * Created on first access, which happens in init when the adapter is attached to the
     * RecyclerView.
     */
    private val tagsAdapterHolder = lazyUnsynchronized {
        MultiTypeListAdapter(TagDiffCallback())
    }
    private val tagsAdapter: MultiTypeListAdapter<Tag>
        get() = tagsAdapterHolder.value

    init {
        val recyclerView = NestedScrollableRecyclerView(context)
        recyclerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // With no animator, changes pushed by setItems redraw in place without fade or move
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(EdgeSpacingDecoration(6f, 0f, 0f))
        recyclerView.adapter = tagsAdapter
        addView(recyclerView)
        // Without this registration the adapter has no binder for Tag items.
        tagsAdapter.register(Tag::class.java, TagItemAdapter())
    }

    fun setTags(tags: List<Tag>) {
        // The adapter diffs the new list against the old one with TagDiffCallback, so unchanged
        // chips are not rebound.
        tagsAdapter.setItems(tags)
    }

    inner class TagItemAdapter :
        MultiTypeItemBinder<Tag, BindingViewHolder<ProfileTagItemBinding>>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BindingViewHolder<ProfileTagItemBinding> {
            val binding = ProfileTagItemBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ProfileTagItemBinding>, tag: Tag) {
            holder.binding.run {
                // GONE rather than INVISIBLE, so a text-only tag takes no space for the icon.
                if (tag.icon.isEmpty()) {
                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                    icon.setImageUrl(tag.icon)
                }
                if (tag.text.isEmpty()) {
                    text.visibility = View.GONE
                } else {
                    text.visibility = View.VISIBLE
                    text.text = tag.text
                }
                // Set on every bind because view holders are recycled between tags.
                text.setTextColor(tagTextColor)
                holder.itemView.setBackgroundResource(tagBackgroundRes)
                // Drives the selected state used by the background drawable and the ColorStateList
                // text colour.
                holder.itemView.isSelected = tag.select
            }
        }

    }

    inner class TagDiffCallback : DiffUtil.ItemCallback<Tag>() {
        override fun areItemsTheSame(
            oldItem: Tag,
            newItem: Tag
        ): Boolean {
            // Identity is the id alone. A tag whose icon or text changed but whose id stayed the
            // same is treated as the same item, updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Tag,
            newItem: Tag
        ): Boolean {
            // Data-class equality compares id, icon, text and select, so a change to any of them
            // triggers a rebind.
            return oldItem == newItem
        }
    }

    data class Tag(
        val id: Long,
        var icon: String,
        var text: String,
        var select: Boolean = false,
    )

}
