/*
 * Shows the user's backpack items in a four-column grid inside the gift panel and marks the chosen
 * one as selected. Each successful emission from the repository's package stream rebuilds the
 * list, restores the earlier selection (or falls back to the first item), reports it to the shared
 * gift view model, and scrolls to it once the adapter has applied the list. Tapping an item moves
 * the selected flag and redraws only the rows that changed. Every emission of the repository's
 * loading signal starts another fetch.
 */
package com.lanlatix.weparty.gift.backpack

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.BackpackRepository
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.data.DiffableGiftBackpackItem
import com.lanlatix.weparty.gift.data.GiftBackpackItemData
import com.lanlatix.weparty.gift.panel.BaseGiftPageFragment
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import gift.ui.BackpackItemListener
import app.gift.binding.BackpackListBinding

class GiftBackpackFragment : BaseGiftPageFragment(R.layout.fragment_gift_backpack), BackpackItemListener {

    companion object {

        /**
         * The scene is stored as an Int under "extra_from_scene", which is the key
         * GiftBackpackFragment_IBinder reads back into fromScene.
         */
        fun newInstance(fromScene: Int): GiftBackpackFragment {
            val fragment = GiftBackpackFragment()
            val args = Bundle()
            args.putInt("extra_from_scene", fromScene)
            fragment.arguments = args
            return fragment
        }
    }


    override var fromScene = 0

    override val pageType = GiftPageType.BACKPACK

    private val binding by viewBinding(BackpackListBinding::bind)

    /**
     * Nullable: if createPanel gives null, loadData and observeViewModel do nothing with the
     * repository, and the grid stays empty.
     */
    private val backpackViewModel: BackpackRepository? by lazyUnsynchronized {
        BackpackModule.createPanel(requireActivity())
    }

    private val adapter: MultiTypeListAdapter<DiffableGiftBackpackItem> by lazyUnsynchronized {
        MultiTypeListAdapter(GiftBackpackDiffCallback())
    }

    private fun onGetBackpackInfo(data: List<UserPackageInfo>) {
        val dataList = mutableListOf<GiftBackpackItemData>()

        // Keep the previously selected item selected, otherwise fall back to the first one.
        var selectedIndex = 0
        // A stored package counts as a match only when linkId, value and img all agree. If it
        // matches the third entry, selectedIndex is 2. With no match, -1 is reset to 0. With an
        // empty list, nothing is selected or reported.
        giftViewModel.getUserPackage()?.let { selected ->
            selectedIndex = data.indexOfFirst { d ->
                d.linkId == selected.linkId && d.value == selected.value && d.img == selected.img
            }
            if (selectedIndex == -1) selectedIndex = 0
        }

        // The selection is reported before submission, so onBackpackItemSelected still walks the
        // old adapter list. The new entries get their flag from the constructor instead.
        data.forEachIndexed { i, res ->
            if (i == selectedIndex) {
                onBackpackItemSelected(res)
            }
            dataList.add(GiftBackpackItemData(res, i == selectedIndex))
        }
        // Scrolling waits for the submit callback, so that the target position exists in the new
        // list.
        adapter.addAllAndSubmit(dataList) {
            scrollToSelectedPosition(selectedIndex)
        }
    }

    private fun scrollToSelectedPosition(position: Int) {
        // The callback can arrive after the view is destroyed, so a released binding is never
        // touched.
        if (!isViewBindingValid()) return
        binding.backpackList.scrollToPosition(position)
    }

    override fun initViews() {
        super.initViews()
        adapter.register(GiftBackpackItemData::class.java, GiftBackpackItemViewBinder(this))
        binding.backpackList.layoutManager = GridLayoutManager(context, 4)
        binding.backpackList.adapter = adapter
        // With no item animator, the notifyItemChanged calls redraw selection changes without a
        // change animation.
        binding.backpackList.itemAnimator = null
    }

    override fun loadData() {
        super.loadData()
        backpackViewModel?.getMyBackpack(1L)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel?.let { viewModel ->
            viewModel.observePackages().observe(viewLifecycleOwner) {
                when (val result = it) {
                    is Result2.Success -> {
                        onGetBackpackInfo(result.data)
                    }

                    is Result2.Failure -> {
                    }
                }
            }
            // Each loading emission calls loadData, which requests the backpack again.
            viewModel.observeLoading().observe(viewLifecycleOwner) {
                loadData()
            }
        }
    }

    override fun onBackpackItemSelected(userPackageInfo: UserPackageInfo) {
        giftViewModel.onUserPackageUpdated(userPackageInfo)
        var indexes = mutableListOf<Int>()
        // Rows are matched by id here, unlike the linkId/value/img match used when restoring. Only
        // the newly chosen row and any row losing its flag are collected for refresh.
        adapter.currentList.forEachIndexed { index, content ->
            if (content is GiftBackpackItemData) {
                if (content.userPackageInfo.id == userPackageInfo.id) {
                    content.isSelected = true
                    indexes.add(index)
                } else {
                    if (content.isSelected) {
                        content.isSelected = false
                        indexes.add(index)
                    }
                }
            }
        }
        indexes.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * On resume, the panel switches to the backpack page and clears that page's gift info with
     * null.
     */
    override fun onResumeSelectPageAndGift() {
        giftViewModel.switchGiftPage(pageType)
        giftViewModel.setPageGiftInfo(pageType, null)
    }
}
