/*
 * Shows one family's party activities in a vertical list and handles subscribing to them. The
 * family detail result is split into a "running" section and a "to start" section, each headed by
 * a title row, or a single empty-state row when both are empty. The rows go to a multi-type
 * adapter whose per-type adapters are registered in initViews, before any list is submitted.
 * dataList keeps the rows in the same order as the submitted list, so a subscribe result can be
 * mapped back to its row position.
 */
package com.lanlatix.weparty.party.square

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.PartyCompactCardAdapter
import com.lanlatix.weparty.party.adapter.PartyErrorEmptyAdapter
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyTitleAdapter
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyData
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import party.databinding.RecyclerViewBinding
import app.viewmodel2.FloatViewModelFactory
import app.nestedscroll.NestedScrollViewModel
import app.party.subscribe.PartyActivitySubscribeListener
import viewmodel.ToastHelper.showFailure
import kotlinx.coroutines.launch

class FamilyPartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartyActivitySubscribeListener {
    /**
     * Passed to getFamilyDetail by refreshParty, so it must be set before loadData runs; it stays
     * 0 unless assigned from outside.
     */
    var familyId = 0L

    private val binding by viewBinding(RecyclerViewBinding::bind)
    private val partyViewModel by activityViewModels<PartyViewModel> { PartyViewModelFactory() }
    private val familyInfoViewModel by lazyUnsynchronized { FamilyModule.observeApply(this) }
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter(PartyItemDiffCallback()) }
    /**
     * Holds the rows last submitted on success, in the same order as the adapter, and is cleared
     * on an empty result; onSubscribedClick searches it for row indexes.
     */
    private var dataList: MutableList<PartyListItem> = ArrayList()

    // Scoped to the host activity so nested scrolling is shared with the parent page
    private val nestedScrollViewModel by viewModels<NestedScrollViewModel>(ownerProducer = { requireActivity() }) {
        FloatViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.apply {
            // The card adapter gets this fragment as its PartyActivitySubscribeListener, so
            // subscribe taps on a card come back to onSubscribedClick.
            register(PartyActivityItem::class.java, PartyCompactCardAdapter(this@FamilyPartySquareFragment))
            register(PartyTitleItem::class.java, PartyTitleAdapter())
            register(PartyListErrorEmptyData::class.java, PartyErrorEmptyAdapter())
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, notifyItemChanged rebinds the row in place without a change
            // animation.
            itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        refreshParty()
        lifecycleScope.launch {
            imageService().removeCache(partyDialogHeaderImage)
        }
    }

    private fun refreshParty() {
        // If familyInfoViewModel is null, nothing is requested and the list stays as it is. The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        familyInfoViewModel?.getFamilyDetail(familyId)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val itemList = mutableListOf<PartyListItem>()
                    val data = it.data
                    // Clearing dataList means a later subscribe result finds no index and touches
                    // no row.
                    if (data.running.isEmpty() && data.toStart.isEmpty()) {
                        dataList.clear()
                        itemList.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitList(itemList)
                        return@observe
                    }
                    // For example, two running and one upcoming activity give five rows: Running
                    // title, two cards, ToStart title, one card. A section with no activities gets
                    // no title.
                    if (data.running.isNotEmpty()) {
                        itemList.add(PartyTitleItem(PartyTitleType.Running))
                        itemList.addAll(data.running.map { activity -> PartyActivityItem(activity) })
                    }
                    if (data.toStart.isNotEmpty()) {
                        itemList.add(PartyTitleItem(PartyTitleType.ToStart))
                        itemList.addAll(data.toStart.map { activity -> PartyActivityItem(activity) })
                    }
                    dataList = itemList
                    listAdapter.submitList(itemList)
                }
                is Result2.Failure -> {
                    // On failure a message is shown and the current list and dataList are left
                    // unchanged.
                    it.showFailure()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onResume() {
        super.onResume()
        nestedScrollViewModel.dispatchChildRecyclerView(binding.recyclerView)
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // The row is updated only after the server call succeeds, not when it is tapped.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // The first card with a matching activityId is used. In the five-row example
                    // above, the upcoming card is at index 4.
                    val index = dataList.indexOfFirst { item -> item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId }
                    if (index >= 0) {
                        (dataList.getOrNull(index) as? PartyActivityItem)?.statusInfo?.subscribed = subscribe
                        listAdapter.notifyItemChanged(index)
                    }
                }
                is Result2.Failure -> {
                    it.showFailure()
                }
            }
        }
    }
}
