/*
 * Shows the avatar-frame section of a profile as a nested four-column grid. Each frame is wrapped
 * in an item for AvatarFrameItemBinder; when there are none, a single full-width empty placeholder
 * is shown instead. Each ViewHolder owns its own list adapter, which is set up once in init, and
 * every bind rebuilds the item list and submits it. Tapping the section opens the backpack screen,
 * and use-button clicks go to the listener passed in.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import app.ui.decoration.GridSpacingDecoration
import app.store.goods.UserGoodInfo2
import listener3.UseButtonClickListener
import app.common.data.lazyUnsynchronized
import profile.binding.ProfileAvatarFrameBinding
import profile.diff.ProfileItemDiffCallback
import app.profile.model.ProfileAvatarFrameItemData as AvatarFrameItemData
import app.profile.model.DiffableItem
import app.profile.model.ProfileAvatarFrameData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData

internal class ProfileAvatarFrameViewBinder(
    private val userId: Long,
    private val listener: UseButtonClickListener,
    private val fragmentManager: FragmentManager?
) : MultiTypeItemBinder<ProfileAvatarFrameData, ProfileAvatarFrameViewBinder.ViewHolder>(),
    UseButtonClickListener {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileAvatarFrameData) {
        holder.updateItems(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val vb = ProfileAvatarFrameBinding.inflate(inflater, parent, false)
        return ViewHolder(vb)
    }

    /**
     * Forwards the click unchanged to the listener passed in; the nested item binder is also given
     * that same listener directly.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo2) {
        listener.onUseBtnClick(userGoodInfo)
    }

    /**
     * It is an inner class so that the nested item binder can be built with the outer userId,
     * listener and fragmentManager.
     */
    inner class ViewHolder(binding: ProfileAvatarFrameBinding) :
        BindingViewHolder<ProfileAvatarFrameBinding>(binding) {

        /**
         * The adapter is created lazily without locking; it is first touched from init, when
         * setupRecyclerView registers the binders.
         */
        private val avatarFrameListAdapter by lazyUnsynchronized {
            MultiTypeListAdapter<DiffableItem>(ProfileItemDiffCallback())
        }

        init {
            setupRecyclerView()
        }

        private fun openBackpack(view: View) {
            Router.createRequest(view.context, "/backpack")
                .withInt("extra_type", 2)
                .withInt("extra_index", 1)
                .navigate()
        }

        private fun setupRecyclerView() = with(binding) {
            // Both item types must be registered before any list is submitted, and init guarantees
            // this by running setup first.
            avatarFrameListAdapter.register(AvatarFrameItemData::class.java, AvatarFrameItemBinder(userId, listener, fragmentManager))
            avatarFrameListAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())
            val spanCount = 4
            val gridLayoutManager = GridLayoutManager(root.context, spanCount, RecyclerView.VERTICAL, false)
            // Frame items take one cell each, anything else spans the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // For example, a list holding only the empty placeholder gives position 0 a span
                // of 4, so it fills the row, while four frames take one cell each to fill one row.
                // An unknown or out-of-range position also gets the full width.
                override fun getSpanSize(position: Int): Int {
                    return when (avatarFrameListAdapter.currentList2.getOrNull(position)) {
                        is AvatarFrameItemData -> 1
                        else -> spanCount
                    }
                }
            }
            // With no item animator, resubmitting the list on each bind does not animate, and with
            // nested scrolling off, the grid does not scroll on its own.
            rvFrame.itemAnimator = null
            rvFrame.isNestedScrollingEnabled = false
            rvFrame.adapter = avatarFrameListAdapter
            rvFrame.layoutManager = gridLayoutManager
            rvFrame.addItemDecoration(GridSpacingDecoration(spanCount, DensityUtil.dpToPx(11f), DensityUtil.dpToPx(8f), false))
            // The whole section root is the tap target for opening the backpack.
            root.setOnClickListener {
                openBackpack(it)
            }
        }

        fun updateItems(item: ProfileAvatarFrameData) {
            val items = mutableListOf<DiffableItem>()
            // A null list and an empty list are treated alike and yield only the placeholder; the
            // ?. below is there for the compiler, since null has already been ruled out.
            if (item.frameList.isNullOrEmpty()) {
                items.add(SectionEmptyData(ProfileEmptyType.AvatarFrame))
            } else {
                item.frameList?.forEach {
                    items.add(AvatarFrameItemData(it))
                }
            }
            // The new list replaces the previous one on every bind, and ProfileItemDiffCallback
            // compares the old items with the new ones.
            avatarFrameListAdapter.submitItems(items, true)
        }
    }
}
