/*
 * Shows the popular room list as a two-column grid of mixed item types and sends the user to other
 * screens from its tiles. Loading, pull-to-refresh and country selection all go through
 * refreshData, which asks PopularRoomListViewModel for the list; the view model's LiveData then
 * pushes the items into the adapter and ends the refresh spinner. A global-config listener lives
 * from onCreate to onDestroy, which is longer than the view, so its callback checks that the view
 * binding is still valid before it asks for a rank refresh. Clicks on list tiles come back to this
 * class through its listener interfaces and become Router navigations.
 */
package com.lanlatix.weparty.room.roomlist.popular

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.eldevia.ui2.EldeViaViewModel2
import app.room.notify.ListDiffItem as RoomListItem
import app.log.Logger3 as Sentinel
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.room.binding.RoomListBinding2 as FragmentPopularRoomListBinding
import com.lanlatix.weparty.room.roomlist.CallMatchClickListener
import com.lanlatix.weparty.room.roomlist.PartyEntryClickListener
import com.lanlatix.weparty.room.roomlist.RoomEntryClickListener
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListTopBannerItemViewBinder
import com.lanlatix.weparty.room.roomlist.PartyEntryAdapter
import com.lanlatix.weparty.room.roomlist.RoomListCallMatchBinder
import com.lanlatix.weparty.room.roomlist.RoomListCallMatchData
import com.lanlatix.weparty.room.roomlist.RoomListCountryData
import com.lanlatix.weparty.room.roomlist.RoomListEntranceAdapter
import com.lanlatix.weparty.room.roomlist.RoomListEntrancesData
import com.lanlatix.weparty.room.roomlist.RoomListPartySquareData
import com.lanlatix.weparty.room.roomlist.RoomListRankData
import com.lanlatix.weparty.room.roomlist.RoomListTopBannerData
import com.lanlatix.weparty.room.roomlist.country.CountryRoomListItemViewBinder
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.widget.secondfloorview.SecondFloorProxyComp
import viewmodel.ToastHelper

/**
 * Serves as the click listener and country-tab listener for every binder registered in initViews,
 * and as the global-config listener.
 */
class PopularRoomListFragment : BaseFragment(R.layout.fragment_popular_room_list),
    CallMatchClickListener, PartyEntryClickListener, RoomEntryClickListener,
    CountryRoomListItemViewBinder.CountryTabListener,
    GlobalConfigListener {

    private val binding: FragmentPopularRoomListBinding by viewBinding(FragmentPopularRoomListBinding::bind)
    /**
     * Built on first use with a diff callback; initViews registers one binder per item data class
     * before the adapter is attached.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RoomListItem>(RoomListItemDiffCallback())
    }
    /**
     * Set in initViews; its span lookup reads the adapter's current list, so the adapter must be
     * filled before spans mean anything.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Holds a copy of the last list the view model emitted, the same list handed to the adapter.
     */
    private var roomListData: List<RoomListItem> = ArrayList()

    private val roomListViewModel: PopularRoomListViewModel by viewModels {
        RoomViewModelFactory()
    }
    /**
     * Nullable because observeEldeVia may return no view model; enterEldeVia reaches it only
     * through safe calls.
     */
    private val eldeViaViewModel: EldeViaViewModel2? by lazyUnsynchronized {
        EldeViaModule.observeEldeVia(this)
    }
    private val roomAttrViewModel: RoomAttrViewModel by viewModels {
        RoomViewModelFactory()
    }

    /**
     * Filled from countryListLiveData and read through the CountryTabListener interface by the
     * country binder.
     */
    override var countryList: List<String> = ArrayList()
    /**
     * An empty string means no country tab has been chosen; refreshData turns that into the view
     * model's first flag.
     */
    private var selectedTabCountryCode: String = ""

    override fun initComponents() {
        super.initComponents()
        SecondFloorProxyComp(this, binding.refreshLayout).attach()
    }

    override fun initViews() {
        Sentinel.log("tag_time_room_list", "PopularRoomListFragment initViews")
        listAdapter.register(
            RoomListTopBannerData::class.java,
            RoomListTopBannerItemViewBinder(this)
        )
        listAdapter.register(
            RoomListCallMatchData::class.java,
            RoomListCallMatchBinder(this)
        )
        listAdapter.register(
            RoomListPartySquareData::class.java,
            PartyEntryAdapter(this)
        )
        listAdapter.register(
            RoomListEntrancesData::class.java,
            RoomListEntranceAdapter(this)
        )
        listAdapter.register(
            RoomListCountryData::class.java,
            CountryRoomListItemViewBinder(this, this)
        )
        // The grid has two spans. Rank items and unmatched or out-of-range positions take the full
        // row; party-square items use their own spanCount; call-match items use their state as the
        // span, so a state of 1 takes half a row.
        gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val currentItem = listAdapter.currentList2.getOrNull(position)
                    return if (currentItem is RoomListPartySquareData) {
                        currentItem.spanCount
                    } else if (currentItem is RoomListRankData) {
                        2
                    } else if (currentItem is RoomListCallMatchData) {
                        currentItem.state
                    } else
                        2
                }
            }
        }
        binding.roomListView.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // 关闭 RecyclerView 默认的 Item 动画
            itemAnimator = null
        }

        // A pull reloads both the room list and the relationship rooms; the spinner stops only
        // when the room list LiveData emits.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
            roomAttrViewModel.getRelationShipRoom()
        }
        // Only pull-down refresh is enabled, since the list is never paged.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // Hands the recycler view and refresh layout to the nested scroll container so that it can
        // coordinate scrolling between them.
        binding.nestedScrollLayout.setTarget(this)
        binding.nestedScrollLayout.setParentRecyclerView(binding.roomListView, binding.refreshLayout)
    }

    override fun loadData() {
        super.loadData()
        // Runs the first fetch with whatever country is selected, which is none at first.
        refreshData()
    }

    override fun observeViewModel() {
        roomListViewModel.roomListItemsLiveData.observe(viewLifecycleOwner, Observer {
            // Every emission, the first load included, ends any running refresh.
            binding.refreshLayout.finishRefresh()
            roomListData = it.toMutableList()
            listAdapter.setItems(roomListData)
            // The scroll is posted so it runs after the adapter applies the new items; by then the
            // view may be gone, hence the check.
            binding.roomListView.post {
               if (!isViewCreated()) {
                   return@post
               }
               binding.roomListView.scrollToPosition(0)
            }
        })

        roomListViewModel.countryListLiveData.observe(viewLifecycleOwner, Observer {
            countryList = it.toMutableList()
        })
    }

    override fun onCallMatchClick() {
        activity?.let {
            Router.instance.createRequest(it, "/call/match/intent_select").navigate()
        }
    }

    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
       // Only rank-style updates do anything here; the work is moved to the main thread and
       // skipped once the binding is no longer valid.
       when (configType) {
           GlobalConfigType.GLOBAL_RANK_STYLE -> {
               runOnUiThread {
                   if (!this@PopularRoomListFragment.isViewBindingValid()) {
                       return@runOnUiThread
                   }
                   roomListViewModel.refreshRankInfo()
               }
           }
           else -> {

           }
       }
    }

    override fun onCountryTabSelected(countryCode: String) {
        // Only records the code; the list reloads with it on the next refreshData call, not
        // immediately.
        this.selectedTabCountryCode = countryCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to the fragment's lifetime and is undone in onDestroy with the same
        // two types.
        globalConfigManager().addListener(GlobalConfigType.GLOBAL_RANK_STYLE, this)
        globalConfigManager().addListener(GlobalConfigType.GLOBAL_ROOM_LIST_ENTRANCE, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        globalConfigManager().removeListener(GlobalConfigType.GLOBAL_RANK_STYLE, this)
        globalConfigManager().removeListener(GlobalConfigType.GLOBAL_ROOM_LIST_ENTRANCE, this)
    }

    override fun onEldeViaClick() {
        // While the user is already in a room, a confirm dialog guards the switch; Cancel just
        // closes it.
        if (getRoomService().joinController.isInRoom()) {
            CommonDialog.Builder()
                .setMessage("Currently in the room, confirm to exit the room and join the hot song scramble?")
                .setPositiveText("Join")
                .setNegativeText("Cancel")
                .setPositiveClick(positiveClick = {
                    enterEldeVia()
                })
                .setNegativeClick(negativeClick = {

                })
                .setCancelable(true)
                .show(childFragmentManager)
        } else {
            enterEldeVia()
        }
    }

    private fun enterEldeVia() {
        showLoading()
        // Shows loading until the match result arrives, then either shows the failure toast, opens
        // the matched room, or shows a match-failed toast.
        eldeViaViewModel?.getMatchResultLive()?.observe(viewLifecycleOwner, Observer { result ->
            dismissLoading()
            when (result) {
                is Result2.Failure -> {
                    ToastHelper.showResult(result)
                }

                is Result2.Success -> {
                    val roomId = result.data.data?.roomId
                    // A room id of 0 is treated the same as no room, so the match-failed toast is
                    // shown.
                    if (roomId != null && roomId != 0L) {
                        activity?.let {
                            Router.instance.createRequest(it, "/room")
                                .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST_MIC_GRAB.from))
                                .navigate()
                        }
                    } else {
                        ToastHelper.showToastRes(com.lanlatix.weparty.R.string.mic_grab_match_fail)
                    }
                }
            }
        })
    }

    override fun onPartyEntryClick() {
        activity?.let {
            Router.instance.createRequest(it, "/party/party_square").navigate()
        }
    }

    override fun onRankEntryClick(integer: Int?) {
        activity?.let {
           // A null rank type is sent as -1.
           Router.instance.createRequest(it, "/rank").putExtra("extra_rank_type", integer?:-1).navigate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a show event for the popular page on every resume, not only the first.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(RoomTabStatEvent.Page.POPULAR)
            report()
        }
    }

    private fun refreshData() {
        Sentinel.log("tag_time_room_list", "PopularRoomListFragment refreshData")
        // A list with no country selected is requested as getPopularList(true, ""), while a
        // selected code gives getPopularList(false, code).
        roomListViewModel.getPopularList(selectedTabCountryCode == "", selectedTabCountryCode)
    }
}
