/*
 * Shows a two-column grid of rooms for one country code, or for the all tab when the code is
 * empty, inside a pull-to-refresh layout. A refresh or load sets isRefresh and asks the
 * parent-scoped room list view model for data. The list observer then drops results for other
 * country codes, rebuilds or extends roomListData and submits it to a multi-type adapter. On the
 * all tab the grid can also hold a chat match row kept at position 0, driven by the activity's
 * message view model, and banners inserted from global config callbacks. Row clicks route to room,
 * rank, family or chat match screens.
 */
package com.lanlatix.weparty.room.roomlist.country

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.room.binding.RoomListBinding3 as FragmentCountryRoomListBinding
import com.lanlatix.weparty.room.roomlist.ChatMatchClickListener
import com.lanlatix.weparty.room.roomlist.RoomBannerInfo
import com.lanlatix.weparty.room.roomlist.RoomCpAdapter
import com.lanlatix.weparty.room.roomlist.RoomCpClickListener
import com.lanlatix.weparty.room.roomlist.RoomCpData
import com.lanlatix.weparty.room.roomlist.RoomEmptyErrorAdapter
import com.lanlatix.weparty.room.roomlist.RoomFamilyClickListener
import com.lanlatix.weparty.room.roomlist.RoomFamilyData
import com.lanlatix.weparty.room.roomlist.RoomFamilyLabelData
import com.lanlatix.weparty.room.roomlist.RoomFamilyStarItemViewBinder
import com.lanlatix.weparty.room.roomlist.RoomListAdapter
import com.lanlatix.weparty.room.roomlist.RoomListBannerBinder
import com.lanlatix.weparty.room.roomlist.RoomListBannerData
import com.lanlatix.weparty.room.roomlist.ChatMatchAdapter
import com.lanlatix.weparty.room.roomlist.RoomListChatMatchData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListPlaceholderAdapter
import com.lanlatix.weparty.room.roomlist.RoomListRoomBinder
import com.lanlatix.weparty.room.roomlist.RoomSocialStarData
import com.lanlatix.weparty.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.google.gson.reflect.TypeToken
import app.common.data.LazyUtils
import app.common.data.AppBaseHolder as AppContextHolder
import app.common.data.Result2
import app.nestedscroll.NestedScrollViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.util.resource.ResourceUtil
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import timelog.trace
import viewmodel.ToastHelper
import app.viewmodel2.FloatViewModelFactory

/**
 * Acts as the click callback for the binders registered in initViews, each of which receives this
 * fragment, and as the listener for global banner config.
 */
class CountryRoomListFragment : BaseFragment(R.layout.fragment_country_room_list), RoomListRoomBinder.RoomClickCallback,
    ChatMatchClickListener, GlobalConfigListener, RoomCpClickListener,
    RoomFamilyClickListener, RoomListAdapter.RoomItemClickListener {
    private val binding by viewBinding(FragmentCountryRoomListBinding::bind)

    /**
     * True while the latest request is a refresh and false for load more. The list observer reads
     * it to choose finishRefresh or finishLoadMore and to replace or append rows, so it is set
     * before each getRoomList call.
     */
    private var isRefresh: Boolean = false
    /**
     * Owned by the parent fragment, so any fragment under the same parent reads the same live
     * data. That is why each observer compares the country code that comes with an emission.
     */
    private val roomListViewModel: PopularRoomListViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            RoomViewModelFactory()
        }
    )
    /**
     * Fetched from the activity on first use and may be null, so every call on it goes through a
     * safe call.
     */
    private val chatMatchViewModel: ChatMatchViewModel2? by LazyUtils.lazyUnsynchronized {
        MessageModule.getMessageViewModel(requireActivity())
    }
    private val nestedScrollViewModel: NestedScrollViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            FloatViewModelFactory()
        }
    )
    /**
     * The chat match row while the entrance is visible, null otherwise. It is kept across
     * refreshes so addChatMatch can put it back at the head of a new list.
     */
    private var roomListChatMatchData: RoomListChatMatchData? = null

    /**
     * An empty string makes isAllTab true, which turns on the chat match row and banners.
     */
    var countryCode: String? = ""

    /**
     * Diffs each submitted list with RoomListItemDiffCallback; it is first touched in initViews.
     */
    private val listAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<ListDiffItem>(RoomListItemDiffCallback())
    }
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * The fragment's own copy of the rows. A refresh replaces it, load more appends to it, and
     * showError and showEmpty clear it.
     */
    private var roomListData: MutableList<ListDiffItem> = arrayListOf()

    /**
     * Jumps to the first row, then starts a refresh unless one is already running.
     */
    fun goTopRefresh() {
        binding.rvRoomList.scrollToPosition(0)
        autoRefresh()
    }

    override fun initViews() {
        super.initViews()
        trace("tag_time_room_list", "CountryRoomListFragment, initViews")
        listAdapter.register(RoomListItemData::class.java, RoomListRoomBinder(this))
        listAdapter.register(RoomListChatMatchData::class.java, ChatMatchAdapter(this))
        listAdapter.register(RoomListBannerData::class.java, RoomListBannerBinder())
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomEmptyErrorAdapter())
        listAdapter.register(RoomSocialStarData::class.java, RoomListPlaceholderAdapter())
        listAdapter.register(RoomCpData::class.java, RoomCpAdapter(this))
        listAdapter.register(RoomFamilyData::class.java, RoomFamilyStarItemViewBinder(this))
        listAdapter.register(RoomFamilyLabelData::class.java, RoomListAdapter(this))
        // The grid has two spans per row. getSpanSize returns 2 for a full-width row and 1 for a
        // half-width one, so two room items share a row while an error or empty row fills it
        // alone.
        gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull turns a position outside the current list into span 1 instead of
                // throwing.
                val item = listAdapter.currentList.getOrNull(position)
                // Rows of the cp, family, label and social star types carry their own spanCount;
                // for example, a RoomCpData with spanCount 2 takes the whole row.
                val spanCount = when (item) {
                    is RoomListErrorEmptyData -> 2
                    is RoomSocialStarData -> item.spanCount
                    is RoomCpData -> item.spanCount
                    is RoomFamilyData -> item.spanCount
                    is RoomFamilyLabelData -> item.spanCount
                    else -> 1
                }
                return spanCount
            }
        }
        binding.rvRoomList.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // With no item animator, submitList and notifyItemChanged redraw rows without change
            // animations.
            itemAnimator = null
        }
        // Load more is disabled here, so while this setting holds the layout only reports
        // pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
    }

    private fun refreshData() {
        // Set before the request so the observer stops the refresh indicator and replaces the
        // list.
        isRefresh = true
        trace("tag_time_room_list", "CountryRoomListFragment, refreshData")
        roomListViewModel.getRoomList(isRefresh, countryCode ?: "", true)
        // Refreshing the all tab cancels any chat matching in progress and fetches the chat match
        // entry's config.
        if (isAllTab()) {
            chatMatchViewModel?.cancelMatching()
            chatMatchViewModel?.getChatMatchConfig()
        }
    }

    private fun loadMoreData() {
        // Set to false so the observer appends the page and calls finishLoadMore.
        isRefresh = false
        roomListViewModel.getRoomList(isRefresh, countryCode ?: "", true)
    }

    override fun loadData() {
        super.loadData()
        autoRefresh()
    }

    /**
     * Calling autoRefresh on the layout runs its refresh listener and so refreshData. The guard
     * stops a second request while one is still pending.
     */
    private fun autoRefresh() {
        if (binding.refreshLayout.isRefreshing) {
            return
        }
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Runs after each successful result that leaves rows in the list. If the auto-open flag in
     * AccountLocalService is unset and the current user passes isLuckyGameBuyUser, it picks one
     * random room from the first ten room rows and opens it 800 ms later.
     */
    private fun autoEnterRoomIfNeed() {
        val currentUser = ProfileModule.getCurrentUserInfo()
        val allRoomList = roomListData.filterIsInstance<RoomListItemData>()
        if (!AccountLocalService.hasAutoOpenGamePanel && currentUser != null && currentUser.isLuckyGameBuyUser()) {
            // The fold stops adding once the accumulator holds 10 items. With 25 rooms it keeps
            // the first 10; with 3 rooms it keeps all 3. Non-room rows were filtered out above.
            val rangeRoomList = allRoomList.fold(
                mutableListOf<RoomListItemData>(),
                { acc, item ->
                    if (acc.size >= 10) {
                        return@fold acc
                    }
                    acc.add(item)
                    acc
                }
            )
            // Returns when there are no room rows to pick from.
            val entryRoomList = rangeRoomList.randomOrNull() ?: return
            activity?.let {
                binding.root.postDelayed({
                    // The view may be destroyed during the 800 ms delay; this check skips
                    // navigation in that case.
                    if (!isViewBindingValid) {
                        return@postDelayed
                    }
                    Router.instance.createRequest(it, "/room")
                        .putExtra(
                            "extra_enter_room_info", EnterRoomInfo(
                                roomId = entryRoomList.roomInfo.roomId,
                                from = JoinRoomFrom.ROOM_LIST.from
                            )
                        )
                        .navigate()
                }, 800)
            }
        }
    }

    /**
     * Replaces the whole grid with one net-error row built with half the screen width (for example
     * 1080 gives 540). It clears roomListData so the next success starts from an empty list.
     */
    private fun showError() {
        val tempList = arrayListOf<ListDiffItem>()
        tempList.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, DensityUtil.getScreenWidth() / 2))
        roomListData.clear()
        listAdapter.submitList(tempList)
    }

    /**
     * Works like showError but with the empty type. It runs when a success leaves roomListData
     * empty.
     */
    private fun showEmpty() {
        val tempList = arrayListOf<ListDiffItem>()
        tempList.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty, DensityUtil.getScreenWidth() / 2))
        roomListData.clear()
        listAdapter.submitList(tempList)
    }

    private fun isAllTab() = countryCode == ""

    /**
     * True only when the row exists and the adapter still holds it. Banner insertion uses this to
     * shift its index by one.
     */
    private fun hasChatMatch() =
        roomListChatMatchData != null && listAdapter.contains(roomListChatMatchData!!)

    override fun observeViewModel() {
        super.observeViewModel()
        // 房间列表
        roomListViewModel.countryPopularRoomListLiveData.observe(viewLifecycleOwner) {
            trace("tag_time_room_list", "CountryRoomListFragment, countryPopularRoomListRltLD observe")
            // Each emission pairs the country code it was requested for with the result.
            val (countryCode, result) = it
            // Results for any other country code from the shared view model are dropped here.
            if (countryCode != this.countryCode) {
                return@observe
            }
            // The indicator is finished before the result is handled, so it stops on both success
            // and failure.
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (result) {
                is Result2.Success -> {
                    if (!isAllTab()) {
                        // Country tabs hand the country list from the response back to the view
                        // model.
                        roomListViewModel.updateCountryList(result.data.countryList)
                    }
                    if (isRefresh) {
                        // On refresh, the chat match row (all tab only) goes first, then the new
                        // rooms. Scrolling to 0 keeps the fresh first page in view.
                        val newList = mutableListOf<ListDiffItem>()
                        if (isAllTab()) {
                            addChatMatch(newList)
                        }
                        newList.addAll(result.data.roomList)
                        roomListData = newList
                        binding.rvRoomList.scrollToPosition(0)
                    } else {
                        roomListData.addAll(result.data.roomList)
                    }
                    // A refresh with zero rooms on a country tab leaves the list empty, so
                    // showEmpty runs. On the all tab with a chat match row, the list holds one
                    // item and is submitted instead.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                    } else {
                        listAdapter.submitList(roomListData)
                        autoEnterRoomIfNeed()
                    }
                }

                is Result2.Failure -> {
                    // A failure while rows are already shown keeps them and only shows a toast;
                    // with no rows, the error row replaces the list.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_net_error)
                    }
                }
            }
        }
        // An emission equal to this fragment's code triggers a refresh, subject to autoRefresh's
        // in-progress guard.
        roomListViewModel.countryLiveData.observe(viewLifecycleOwner) {
            if (it != this.countryCode) {
                return@observe
            }
            trace("tag_time_room_list", "CountryRoomListFragment, refreshCountryCode, countryCode:${it}")
            autoRefresh()
        }
        // Chat match observers are set up only when this runs on the all tab; countryCode is read
        // once, at this point.
        if (isAllTab()) {
            chatMatchViewModel?.matchResultLive?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    // When the entrance is hidden, the row is removed if present and the reference
                    // is dropped, so the next refresh leaves it out.
                    if (!it.data.isEntranceVisible) {
                        if (hasChatMatch()) {
                            listAdapter.remove(roomListChatMatchData!!)
                        }
                        roomListChatMatchData = null
                    }
                    // When the entrance is visible and no row is shown, a row is built from
                    // remainTimes. It is inserted at 0 only if rooms are already listed; otherwise
                    // addChatMatch adds it on the next refresh.
                    if (!hasChatMatch() && it.data.isEntranceVisible) {
                        roomListChatMatchData = RoomListChatMatchData(it.data.remainTimes)
                        if (roomListData.isNotEmpty()) {
                            listAdapter.add(0, roomListChatMatchData!!)
                        }
                    }
                }
            }
            chatMatchViewModel?.remainTimesLive?.observe(viewLifecycleOwner) {
                // Updates the counter in place and redraws position 0, where both addChatMatch and
                // the insert above put the row.
                if (roomListChatMatchData != null) {
                    roomListChatMatchData?.leftTimes = it
                    listAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Called before the rooms are added, so the kept chat match row lands at index 0.
     */
    private fun addChatMatch(tempList: MutableList<ListDiffItem>) {
        if (roomListChatMatchData != null) {
            tempList.add(roomListChatMatchData!!)
        }
    }

    override fun onChatMatchClick(data: RoomListChatMatchData) {
        // With zero tries left, a dialog opens whose confirm does nothing. Any other count opens
        // the intent selection route.
        if (data.leftTimes == 0) {
            CommonDialog.Builder()
                .setHeaderImage(App.instance.ossService.getUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.message_come_again_tomorrow))
                .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.message_run_out_match))
                .setOnConfirm {
                }
                .build()
                .show(childFragmentManager, "ChatMatchOverDialog")
        } else {
            (activity)?.let {
                Router.instance.createRequest(it, "/chat_match/intent_select").navigate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        if (isAllTab()) {
            // Only the all tab registers for banner config, while onDestroy removes the listener
            // for every tab.
            globalConfigManager().addListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the global manager from calling back into a destroyed fragment.
        globalConfigManager().removeListener(GlobalConfigType.GLOBAL_ROOM_BANNER, this)
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        when (configType) {
            GlobalConfigType.GLOBAL_ROOM_BANNER -> {
                // The body runs on the main thread and stops if the view is gone or this is not
                // the all tab.
                runOnMainThread {
                    if (!isViewBindingValid) {
                        return@runOnMainThread
                    }
                    if (!isAllTab()) {
                        return@runOnMainThread
                    }
                    // Reads the manager's current banner config rather than the config argument.
                    globalConfigManager().getConfig(GlobalConfigType.GLOBAL_ROOM_BANNER)
                        ?.let { ret ->
                            ret.forEach {
                                // Each string is parsed as one RoomBannerInfo; a string that fails
                                // to parse is logged and skipped.
                                val itemBanner: RoomBannerInfo? = try {
                                    gson.fromJson<RoomBannerInfo>(it, RoomBannerTypeToken().type)
                                } catch (e: Exception) {
                                    AppContextHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                                    null
                                }
                                if (itemBanner != null) {
                                    // A parsed banner matches an existing one when their position
                                    // fields are equal.
                                    val oldBannerData =
                                        roomListData.firstOrNull { it is RoomListBannerData && it.bannerInfo.position == itemBanner.position }
                                    if (oldBannerData != null) {
                                        // Matching banners are changed in place inside the
                                        // adapter's current list, so no diff would notice.
                                        // Notifying each changed index redraws them, and only
                                        // banners whose info differs are counted.
                                        val adapterData = listAdapter.currentList
                                        val needPostAdapterList: MutableList<Int> = mutableListOf()
                                        adapterData.forEachIndexed { index, item ->
                                            if (item is RoomListBannerData && item.bannerInfo.position == itemBanner.position) {
                                                if (item.bannerInfo != itemBanner) {
                                                    item.bannerInfo = itemBanner
                                                    needPostAdapterList.add(index)
                                                }
                                            }
                                        }
                                        needPostAdapterList.forEach { adapterIndex ->
                                            listAdapter.notifyItemChanged(adapterIndex)
                                        }
                                    } else {
                                        // For example, a banner at position 3 with the chat match
                                        // row present gives index 4. With two rows in
                                        // roomListData, that index is clamped to 2.
                                        val insertIndex =
                                            (itemBanner.position + (if (hasChatMatch()) 1 else 0)).coerceAtMost(roomListData.size)
                                        // Nothing is inserted while roomListData is empty, so a
                                        // banner never appears beside the error or empty row
                                        // alone.
                                        if (roomListData.isNotEmpty()) {
                                            listAdapter.add(insertIndex, RoomListBannerData(itemBanner))
                                        }
                                        // Leaves the whole block after the first insert, so later
                                        // strings in this callback are not processed.
                                        return@runOnMainThread
                                    }
                                }
                            }
                        }
                }
            }

            else -> {}
        }
    }

    /**
     * Supplies gson with the type used to parse each banner string.
     */
    class RoomBannerTypeToken : TypeToken<RoomBannerInfo>()

    /**
     * Opens the room screen with the clicked room's id and the ROOM_LIST source.
     */
    override fun onRoomClick(i: Int, roomInfo: WPRoomInfo) {
        (activity)?.let {
            Router.instance.createRequest(it, "/room")
                .putExtra(
                    "extra_enter_room_info", EnterRoomInfo(
                        roomId = roomInfo.roomId,
                        from = JoinRoomFrom.ROOM_LIST.from
                    )
                )
                .navigate()
        }
    }

    /**
     * requireActivity throws if the fragment is detached, unlike the activity?.let used for room
     * clicks.
     */
    override fun onRoomCpClick() {
        Router.instance.createRequest(requireActivity(), "/cp_rank").navigate()

    }

    /**
     * Uses the same route, extra and source as onRoomClick.
     */
    override fun onFamilyRoomItemClick(i: Int, roomInfo: WPRoomInfo) {
        (activity)?.let {
            Router.instance.createRequest(it, "/room")
                .putExtra(
                    "extra_enter_room_info", EnterRoomInfo(
                        roomId = roomInfo.roomId,
                        from = JoinRoomFrom.ROOM_LIST.from
                    )
                )
                .navigate()
        }
    }

    override fun onRoomFamilyClick() {
        // Opens the family home route with tab position extra 1.
        Router.instance.createRequest(requireActivity(), "/family/home")
            .putExtra("family_square_tab_pos", 1)
            .navigate()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, this fragment's list goes to the parent-scoped nested scroll model, so
        // the latest call carries the list of whichever fragment resumed last.
        nestedScrollViewModel.dispatchChildRecyclerView(binding.rvRoomList)
    }
}
