/*
 * Shows a vertical list of party activities, topped by an optional banner, built from two
 * independent LiveData sources. A party-list result fills partyList with section titles, activity
 * cards and a footer, then puts the cached bannerData ahead of them. A banner update rebuilds the
 * list from the new banner plus whatever partyList already holds. Cards report subscribe clicks
 * back to this fragment, which forwards them to the view model and, on success, updates the
 * matching rows in place.
 */
package com.lanlatix.weparty.party.square

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.adapter.PartyBannerViewBinder
import com.lanlatix.weparty.party.adapter.PartyCompactCardAdapter
import com.lanlatix.weparty.party.adapter.PartyErrorEmptyAdapter
import com.lanlatix.weparty.party.adapter.PartyItemDiffCallback
import com.lanlatix.weparty.party.adapter.PartyPlaceholderAdapter
import com.lanlatix.weparty.party.adapter.PartyTitleAdapter
import com.lanlatix.weparty.party.data.PartyActivityItem
import com.lanlatix.weparty.party.data.PartyBannerData
import com.lanlatix.weparty.party.data.PartyFooterItem
import com.lanlatix.weparty.party.data.PartyListErrorEmptyData
import com.lanlatix.weparty.party.data.PartyListErrorEmptyType
import com.lanlatix.weparty.party.data.PartyListItem
import com.lanlatix.weparty.party.data.PartyTitleItem
import com.lanlatix.weparty.party.data.PartyTitleType
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import party.databinding.RecyclerViewBinding
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import viewmodel.ToastHelper.showFailure
import kotlinx.coroutines.launch
import app.party.subscribe.PartyActivitySubscribeListener

/**
 * The fragment acts as the subscribe listener, so the banner and card binders that receive it can
 * route clicks to onSubscribedClick.
 */
class PartySquareFragment : BaseFragment(R.layout.fragment_party_square), PartyActivitySubscribeListener {

    private val binding by viewBinding { view: View -> RecyclerViewBinding.bind(view) }

    private val partyViewModel by activityViewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * The module may return null; every use is null-safe, so without it no banner is requested or
     * observed and only party rows appear.
     */
    private val bannerViewModel by lazyUnsynchronized { OperationModule.instance.getInviteViewModel(requireActivity()) }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<PartyListItem>(
            diffCallback = PartyItemDiffCallback()
        )
    }

    /**
     * Holds the last non-empty banner so party-list rebuilds can keep it at the top; it is null
     * when the latest banner list was empty.
     */
    private var bannerData: PartyBannerData? = null
    /**
     * Holds the party rows without the banner, so a banner update can rebuild the full list
     * without refetching.
     */
    private var partyList = ArrayList<PartyListItem>()

    override fun initViews() {
        super.initViews()
        // Each item class maps to one binder; the adapter picks the binder by the row's class.
        listAdapter.register(PartyBannerData::class.java, PartyBannerViewBinder(this))
        listAdapter.register(PartyActivityItem::class.java, PartyCompactCardAdapter(this))
        listAdapter.register(PartyTitleItem::class.java, PartyTitleAdapter())
        listAdapter.register(PartyFooterItem::class.java, PartyPlaceholderAdapter())
        listAdapter.register(PartyListErrorEmptyData::class.java, PartyErrorEmptyAdapter())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no animator, the notifyItemChanged calls in onSubscribedClick redraw rows
            // without change animations.
            itemAnimator = null
        }
    }

    override fun loadData() {
        super.loadData()
        partyViewModel.getPartyActivityList()
        bannerViewModel?.requestBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        lifecycleScope.launch {
            // The cache removal runs in a coroutine tied to the fragment's lifecycle.
            imageService().removeCache(partyDialogHeaderImage)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        partyViewModel.partyActivityListLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val list = mutableListOf<PartyListItem>()
                    // This is cleared before the early return, so after an empty result a later
                    // banner update shows only the banner, or the empty state if there is no
                    // banner.
                    partyList.clear()
                    result.data.let {
                        // When both sections are empty, only the empty-state row is shown, and a
                        // cached banner is left out.
                        if (it.running.isEmpty() && it.toStart.isEmpty()) {
                            list.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
                            listAdapter.submitList(list)
                            return@observe
                        }
                        bannerData?.also { banner ->
                            list.add(banner)
                        }
                        if (it.running.isNotEmpty()) {
                            partyList.add(PartyTitleItem(PartyTitleType.Running))
                            partyList.addAll(it.running.map { statusInfo -> PartyActivityItem(statusInfo) })
                        }
                        if (it.toStart.isNotEmpty()) {
                            partyList.add(PartyTitleItem(PartyTitleType.ToStart))
                            partyList.addAll(it.toStart.map { statusInfo -> PartyActivityItem(statusInfo) })
                        }
                        // The footer is added only when at least one section exists. For example,
                        // 2 running and 0 upcoming activities with a banner give banner, Running
                        // title, 2 cards and footer, 5 rows in total.
                        partyList.add(PartyFooterItem)
                    }
                    list.addAll(partyList)
                    listAdapter.submitList(list)
                }

                is Result2.Failure -> {
                    result.showFailure()
                }
            }
        }
        bannerViewModel?.getBannerLiveDataMap()?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)?.observe(viewLifecycleOwner) { bannerList ->
            val list = mutableListOf<PartyListItem>()
            bannerData = if (bannerList.isEmpty()) null else PartyBannerData(bannerList)
            bannerData?.also {
                list.add(it)
            }
            list.addAll(partyList)
            // The list is empty only when there is no banner and partyList is empty, for example
            // before any party result has arrived or after an empty one.
            if (list.isEmpty()) {
                list.add(PartyListErrorEmptyData(PartyListErrorEmptyType.SquareEmpty))
            }
            listAdapter.submitList(list, true)
        }
    }

    override fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean) {
        // Each click observes a fresh LiveData returned for this activity and subscribe state.
        partyViewModel.subscribePartyActivity(statusInfo.activityId, subscribe).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // Update matching items first, then refresh their positions
                    val changedPositions = ArrayList<Int>()
                    listAdapter.currentList2.forEachIndexed { index, item ->
                        if (item is PartyActivityItem && item.statusInfo.activityId == statusInfo.activityId) {
                            // The item object is changed in place, and the adapter already holds
                            // that same object. Submitting a new list would therefore show no
                            // difference, so each changed position is refreshed explicitly below.
                            // Every row with a matching activityId is updated, not just the first
                            // one.
                            item.statusInfo.subscribed = subscribe
                            changedPositions.add(index)
                        }
                    }
                    changedPositions.forEach { listAdapter.notifyItemChanged(it) }
                }
                is Result2.Failure -> {
                    result.showFailure()
                }
            }
        }
    }
}
