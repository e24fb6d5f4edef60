/*
 * Renders a profile's medal section as a nested four-column grid. Each ViewHolder configures its
 * own adapter and RecyclerView once during construction. bind then turns the section's medals into
 * cell items, or into a single empty placeholder, and submits them. Medal cells are drawn by
 * ProfileMedalItemBinder, which receives this binder's fragmentManager, and the placeholder is
 * drawn by EmptyItemViewBinder.
 */
package com.lanlatix.weparty.profile.userprofile.view.medal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.lazyUnsynchronized
import app.profile.model.ProfileMedalItemData as MedalItemData
import app.profile.model.DiffableItem
import app.profile.model.ProfileMedalData as ProfileMedalSection
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import profile.binding.ProfileMedalBinding
import profile.diff.ProfileItemDiffCallback

internal class ProfileMedalViewBinder(private val fragmentManager: FragmentManager?) : MultiTypeItemBinder<ProfileMedalSection, ProfileMedalViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileMedalSection) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ProfileMedalBinding.inflate(inflater, parent, false))
    }

    /**
     * This is an inner class so that initRecyclerView can pass the outer binder's fragmentManager
     * to each cell binder.
     */
    inner class ViewHolder(
        binding: ProfileMedalBinding
    ) : BindingViewHolder<ProfileMedalBinding>(binding) {

        /**
         * Each holder owns a separate adapter. It is created on first access, which happens inside
         * init on the constructing thread.
         */
        private val medalListAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(ProfileItemDiffCallback()) }

        /**
         * Setup runs once per holder rather than on every bind, so recycled holders keep their
         * registrations, layout manager and decoration.
         */
        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            // These two classes are the only types that bind ever produces, and both must be
            // registered before items are submitted.
            medalListAdapter.register(MedalItemData::class.java, ProfileMedalItemBinder(fragmentManager))
            medalListAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())

            val spanCount = 4
            val layoutManager = GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The empty placeholder takes the whole row.
                    override fun getSpanSize(position: Int): Int {
                        // getOrNull makes a position outside the current list fall through to span
                        // 1 instead of throwing. For example, a lone placeholder at position 0
                        // spans all 4 columns, while 6 medals fill rows of 4 and 2.
                        val data = medalListAdapter.currentList2.getOrNull(position)
                        return if (data is SectionEmptyData) {
                            spanCount
                        } else {
                            1
                        }
                    }
                }
            }
            binding.rvMedal.apply {
                // With no item animator, resubmitting the list on each bind redraws cells without
                // change animations.
                itemAnimator = null
                // The grid stays out of nested scrolling so its scrolling parent handles scroll
                // gestures.
                isNestedScrollingEnabled = false
                adapter = medalListAdapter
                this.layoutManager = layoutManager
                // The dp values are converted to pixels for the current density before being given
                // to the decoration.
                addItemDecoration(GridSpacingDecoration(spanCount, DensityUtil.dpToPx(11f), DensityUtil.dpToPx(8f), includeEdge = false))
            }
        }

        fun bind(item: ProfileMedalSection) {
            val items = mutableListOf<DiffableItem>()
            // An empty medal list produces exactly one placeholder item, and the span lookup
            // widens it to a full row.
            if (item.medals.isEmpty()) {
                items.add(SectionEmptyData(ProfileEmptyType.Medal))
            } else {
                items.addAll(item.medals.map { MedalItemData(it) })
            }
            medalListAdapter.submitItems(items, true)
        }
    }
}
