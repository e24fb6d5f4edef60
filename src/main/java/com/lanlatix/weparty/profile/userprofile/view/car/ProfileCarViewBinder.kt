/*
 * Shows the profile's car section as one outer list row that holds its own four-column grid
 * RecyclerView. Cars are wrapped as `ProfileCarItemData` and drawn by `CarItemViewBinder`. A null
 * or empty list becomes a single placeholder drawn by `EmptyItemViewBinder`. The listener and
 * fragment manager from the constructor are handed to each `CarItemViewBinder`. Tapping anywhere
 * on the row's root opens the backpack route.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder

import app.common.data.lazyUnsynchronized
import app.profile.model.ProfileCarData as CarListData
import app.profile.model.DiffableItem
import app.profile.model.ProfileCarItemData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData
import app.store.goods.UserGoodInfo2
import app.ui.decoration.GridSpacingDecoration
import profile.binding.ProfileCarBinding
import profile.diff.ProfileItemDiffCallback
import listener3.UseButtonClickListener

class ProfileCarViewBinder(
    val userGoodItemListener: UseButtonClickListener,
    val fragmentManager: FragmentManager?
) :
    MultiTypeItemBinder<CarListData, ProfileCarViewBinder.ViewHolder>(),
    UseButtonClickListener {
    override fun onBindViewHolder(holder: ViewHolder, item: CarListData) {
        holder.bindCarList(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ProfileCarBinding.inflate(inflater, parent, false))
    }

    /**
     * Passes the chosen good to the wrapped listener unchanged.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo2) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }

    /**
     * An inner class, so each holder can read the outer binder's listener and fragment manager
     * when it registers the car binder.
     */
    inner class ViewHolder(binding: ProfileCarBinding) :
        BindingViewHolder<ProfileCarBinding>(binding) {
        /**
         * Each holder owns its own adapter. The unsynchronized lazy means the adapter is created
         * on first use from the thread that uses it.
         */
        private val carListAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(ProfileItemDiffCallback()) }

        /**
         * Both item types are registered once per holder, before any `bindCarList` submits items.
         */
        init {
            setupViews()
        }

        private fun setupViews() {

            carListAdapter.register(ProfileCarItemData::class.java, CarItemViewBinder(userGoodItemListener, fragmentManager))
            carListAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())

            val layoutManager =
                GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false)
            // Car items take one column, the empty placeholder spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With three cars, positions 0–2 each take one of the 4 columns. A lone
                    // placeholder at position 0 takes all 4. A position past the list end gives
                    // null from `getOrNull`, which also yields 4.
                    return if (carListAdapter.currentList2.getOrNull(position) is ProfileCarItemData) 1 else 4
                }
            }

            binding.rvCar.apply {
                // With no item animator, resubmitted lists show without change animations.
                itemAnimator = null
                // Stops the inner grid from scrolling on its own inside the outer scrolling list.
                isNestedScrollingEnabled = false
                adapter = carListAdapter
                this.layoutManager = layoutManager
                // The span count of 4 matches the layout manager. The two spacing values are
                // converted from dp to pixels for the current screen density.
                addItemDecoration(GridSpacingDecoration(4, DensityUtil.dpToPx(11f), DensityUtil.dpToPx(8f), false))
            }

            // Opens the backpack page
            binding.root.setOnClickListener { view ->
                Router.createRequest(view.context, "/backpack")
                    .putExtra("extra_type", 1)
                    .putExtra("extra_index", 1)
                    .navigate()
            }
        }

        /**
         * Builds a fresh item list on every bind and hands it to the diffing adapter.
         */
        fun bindCarList(item: CarListData) {

            val carList = mutableListOf<DiffableItem>()
            // Covers both a null and an empty list, so the section always shows either cars or
            // exactly one placeholder.
            if (item.carList.isNullOrEmpty()) {
                carList.add(SectionEmptyData(type = ProfileEmptyType.Car))
            } else {
                item.carList?.forEach { carList.add(ProfileCarItemData(it)) }
            }
            carListAdapter.submitItems(carList, true)
        }
    }
}
