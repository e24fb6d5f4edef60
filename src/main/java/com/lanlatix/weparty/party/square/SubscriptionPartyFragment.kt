/*
 * Shows a pull-to-refresh list of party activities grouped into a "Mine" section (own and joined)
 * and a "HasSub" section (subscribed), and removes a card once a subscribe toggle on it succeeds.
 * initViews registers one view adapter per item class and wires refresh to reload the top banner
 * and call loadData, which asks the activity-scoped PartyViewModel for the list. observeViewModel
 * rebuilds the whole list from each successful result and keeps it in dataList, which
 * onSubscribedClick later edits by activity id. Failed loads or toggles only show a toast.
 */
package com.lanlatix.weparty.party.square

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.PartyCompactCardAdapter
import com.lanlatix.weparty.party.adapter.PartyErrorEmptyAdapter
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyPlaceholderAdapter
import com.lanlatix.weparty.party.adapter.PartyTitleAdapter
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyFooterItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyData
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import party.databinding.PartyRefreshBinding
import app.party.subscribe.PartyActivitySubscribeListener
import viewmodel.ToastHelper

class SubscriptionPartyFragment : BaseFragment(R.layout.fragment_subscription_party),
    PartyActivitySubscribeListener {

    private val binding: PartyRefreshBinding by viewBinding(PartyRefreshBinding::bind)

    /**
     * activityViewModels scopes this PartyViewModel to the hosting activity rather than to this
     * fragment.
     */
    private val partyViewModel: PartyViewModel by activityViewModels {
        PartyViewModelFactory()
    }
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<PartyListItem>(PartyItemDiffCallback())
    }
    private val bannerViewModel by lazyUnsynchronized { OperationModule.getInviteViewModel(requireActivity()) }

    /**
     * Holds the list last built from a successful result; onSubscribedClick removes entries from
     * it by activity id, and the empty state clears it.
     */
    private var dataList = mutableListOf<PartyListItem>()

    override fun initViews() {
        super.initViews()
        // This fragment, as the PartyActivitySubscribeListener, is passed to the card adapter.
        listAdapter.register(PartyActivityItem::class.java, PartyCompactCardAdapter(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleAdapter())
        listAdapter.register(PartyFooterItem::class.java, PartyPlaceholderAdapter())
        listAdapter.register(PartyListErrorEmptyData::class.java, PartyErrorEmptyAdapter())
        binding.rvParty.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, resubmitted lists are drawn without item animations.
            itemAnimator = null
        }
        binding.refreshLayout.setOnRefreshListener {
            // If bannerViewModel is null, only the party list is reloaded.
            bannerViewModel?.requestBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
            loadData()
        }
        // The whole list arrives in one request, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.partyActivityListLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result.Success -> {
                    val statusData = result.data
                    val list = mutableListOf<PartyListItem>()
                    // With all three lists empty, a single SquareEmpty entry replaces everything,
                    // with no titles or footer.
                    if (statusData.joined.isEmpty() && statusData.subscribed.isEmpty() && statusData.mine.isEmpty()) {
                        dataList.clear()
                        list.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
                        listAdapter.submitList(list)
                        return@observe
                    }
                    // Mine cards come before joined ones under one title; e.g. 1 mine, 2 joined, 0
                    // subscribed gives title, 3 cards and footer, 5 items.
                    if (statusData.joined.isNotEmpty() || statusData.mine.isNotEmpty()) {
                        list.add(PartyTitleItem(PartyTitleType.Mine))
                        list.addAll(statusData.mine.map { PartyActivityItem(it) })
                        list.addAll(statusData.joined.map { PartyActivityItem(it) })
                    }
                    if (statusData.subscribed.isNotEmpty()) {
                        list.add(PartyTitleItem(PartyTitleType.HasSub))
                        list.addAll(statusData.subscribed.map { PartyActivityItem(it) })
                    }
                    list.add(PartyFooterItem)
                    dataList = list
                    listAdapter.submitList(list)
                }
                is Result.Failure -> {
                    // The list already on screen is left unchanged.
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // Each click observes its own result LiveData, bound to the view lifecycle.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    val index = dataList.indexOfFirst { item ->
                        item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId
                    }
                    // An index of -1 means the activity is not in dataList, so nothing changes.
                    if (index >= 0) {
                        // Only the card is removed; its section title stays even if no cards
                        // remain under it.
                        dataList.removeAt(index)
                        listAdapter.submitList(dataList)
                    }
                }
                is Result.Failure -> ToastHelper.showFailure(it)
            }
        }
    }
}
