/*
 * Shows a profile's received goods as a four-column grid nested inside the outer list. Each
 * ViewHolder creates its inner adapter when it is constructed and registers two binders on it:
 * gift cells and an empty-section placeholder. A span lookup lets any non-gift row fill a whole
 * grid line. Each bind replaces the list with one gift item per good.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile.binding.ReceiveGoodBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import app.common.data.LazyUtils.lazyUnsynchronized
import app.ui.decoration.GridSpacingDecoration
import profile.diff.ProfileItemDiffCallback
import app.profile.model.ProfileReceiveGoodData
import app.profile.model.ProfileReceiveGoodItemData as ReceiveGoodItemData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData

class ProfileReceiveGoodViewBinder : MultiTypeItemBinder<ProfileReceiveGoodData, ProfileReceiveGoodViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ReceiveGoodBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileReceiveGoodData) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: ReceiveGoodBinding) : BindingViewHolder<ReceiveGoodBinding>(binding) {
        private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter(ProfileItemDiffCallback()) }

        init {
            initView()
        }

        private fun initView() {
            listAdapter.register(ReceiveGoodItemData::class.java, ProfileReceiveGiftViewBinder())
            listAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())
            // Four spans per row, so four gift cells fill a line. For example, six gifts lay out
            // as one line of four and a second line of two.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false).apply {
                // Gift items take one column; any other row spans the full width
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Any position that is out of range, or holds a non-gift row, counts as
                        // full-width. getOrNull returns null there, and null fails the type check.
                        val isEmpty = listAdapter.currentList.getOrNull(position) !is ReceiveGoodItemData
                        return if (isEmpty) 4 else 1
                    }
                }
            }
            binding.rvGoodReceived.apply {
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = gridLayoutManager
                // The first argument, 4, matches the grid's span count. It has to change together
                // with the GridLayoutManager column count.
                addItemDecoration(
                    GridSpacingDecoration(4, DensityUtil.dp(11f), DensityUtil.dp(8f), false)
                )
            }
        }

        fun bind(item: ProfileReceiveGoodData) {
            // Each good is wrapped one-to-one, in order. No placeholder row is added here, so an
            // empty goodList shows an empty grid.
            listAdapter.setItems(
                item.goodList.map {
                    ReceiveGoodItemData(it)
                }
            )
        }
    }
}
