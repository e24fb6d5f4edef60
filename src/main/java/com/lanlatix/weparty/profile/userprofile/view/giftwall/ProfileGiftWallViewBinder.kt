/*
 * Binds the profile's gift wall section, which holds a nested four-column grid whose rows bind()
 * rebuilds for each GiftWallData2. The profile owner sees a visibility toggle; a tap flips its
 * selected state and reports the new value through Callback, but only for SVIP seven or above, and
 * otherwise a toast is shown. Other viewers see gift cells, a single empty-section row, or only
 * the banner row when the wall is hidden. Each holder owns its own adapter, which is registered
 * with the three row binders in init.
 */
package com.lanlatix.weparty.profile.userprofile.view.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.profile.model.AlwaysEqualItemCallback
import app.profile.model.DiffableItem
import app.profile.model.ProfileGiftWallData as GiftWallData2
import app.profile.model.ProfileGiftWallItemData as GiftWallItemData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import level.medal.SvipUtils
import profile.binding.GiftWallBinding
import profile.diff.ProfileItemDiffCallback
import viewmodel.ToastHelper

class ProfileGiftWallViewBinder(
    val callback: Callback
) : MultiTypeItemBinder<GiftWallData2, ProfileGiftWallViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GiftWallData2) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = GiftWallBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    interface Callback {
        fun onSwitchGiftWallVisibleState(visible: Boolean)
    }

    inner class ViewHolder(binding: GiftWallBinding) : BindingViewHolder<GiftWallBinding>(binding) {
        /**
         * This is the last bound item, and it stays null until bind runs; onVisibilityClick
         * ignores taps while it is null.
         */
        private var item: GiftWallData2? = null
        /**
         * One adapter belongs to each holder and outlives recycling, so a rebind diffs against the
         * rows already shown.
         */
        private val listAdapter by unsynchronizedLazy { MultiTypeListAdapter<DiffableItem>(ProfileItemDiffCallback()) }

        init {
            initViews()
        }

        private fun initViews() {
            listAdapter.register(GiftWallItemData::class.java, GiftWallItemViewBinder())
            listAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())
            listAdapter.register(AlwaysEqualItemCallback::class.java, GiftWallBannerViewBinder())
            val layoutManager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Gift items take one column; any other row spans the full width.
                    override fun getSpanSize(position: Int): Int {
                        // The span comes from the adapter's current list, and an out-of-range
                        // position gives null and so the full width of 4. For example, six gifts
                        // lay out as a row of 4 and then a row of 2.
                        return if (listAdapter.currentList2.getOrNull(position) is GiftWallItemData) {
                            1
                        } else {
                            4
                        }
                    }
                }
            }
            binding.rvGiftWall.apply {
                // With no item animator, submitting a new list does not animate changes to the
                // cells.
                itemAnimator = null
                // With nested scrolling off, the inner grid does not take scroll gestures from the
                // enclosing profile list.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                this.layoutManager = layoutManager
                val space = DensityUtil.dpToPx(11f)
                val spaceEnd = DensityUtil.dpToPx(8f)
                addItemDecoration(GridSpacingDecoration(4, space, spaceEnd, false))
            }
            binding.btnVisible.setContinuousClickListener {
                onVisibilityClick(binding)
            }
        }

        private fun onVisibilityClick(binding: GiftWallBinding) {
            val item = item
            if (item == null) return
            // A tap from a non-owner has no effect, and bind also hides the button for non-owners.
            if (item.uid == ProfileModule.getCurrentUid()) {
                if (!SvipUtils.isSvipSevenOrAbove()) {
                    ToastHelper.showToast(SvipUtils.getSvipSevenLimitTipAlt())
                    return
                }
                // The new state is read from the button's selected flag rather than
                // item.isGiftWallVisible, so repeated taps alternate even though the item is not
                // updated here.
                val newState = !binding.btnVisible.isSelected
                binding.btnVisible.isSelected = newState
                callback.onSwitchGiftWallVisibleState(newState)
            }
        }

        fun bind(item: GiftWallData2) {
            this.item = item
            // The owner always sees the real list, even when the wall is hidden, and the toggle
            // reflects the stored state.
            if (item.uid == ProfileModule.getCurrentUid()) {
                binding.btnVisible.setVisible()
                binding.btnVisible.isSelected = item.isGiftWallVisible
            } else {
                binding.btnVisible.setGone()
                if (!item.isGiftWallVisible) {
                    // For other viewers of a hidden wall, only the banner row replaces the list,
                    // and the method returns before any gifts are read.
                    listAdapter.submitItems(listOf(AlwaysEqualItemCallback))
                    return
                }
            }
            val list = mutableListOf<DiffableItem>()
            // An empty gift list becomes one full-width empty row; otherwise each entry is wrapped
            // as a single one-column cell.
            if (item.giftWallList.isEmpty()) {
                list.add(SectionEmptyData(ProfileEmptyType.GiftWall))
            } else {
                item.giftWallList.forEach {
                    list.add(GiftWallItemData(it))
                }
            }
            listAdapter.submitItems(list, true)
        }
    }
}
