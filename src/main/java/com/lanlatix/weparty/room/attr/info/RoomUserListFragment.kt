/*
 * Shows a room's user list in one of two modes picked by the "type" argument: online users,
 * fetched whole with no paging, or joined members, fetched in pages of PAGE_SIZE. Results from
 * RoomUserListViewModel LiveData go into roomUserList, the cached browse list, which is pushed
 * into a MultiTypeListAdapter. Searching either filters that cache locally (online) or requests
 * keyword pages from the server (members); the isSearching flag routes refresh and load-more, and
 * clearing the text restores the cache through finishSearch. The fragment also answers row
 * callbacks from MemberDetailInfoViewBinder: role queries, kick-out, club removal, reporting, and
 * medal and mark lookups.
 */
package com.lanlatix.weparty.room.attr.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import activity.intToInt
import activity.setGone as gone
import activity.setVisibleIf
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.data.PlaceholderItemDiff
import com.lanlatix.weparty.room.attr.data.RoomUserItem
import com.lanlatix.weparty.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.weparty.room.attr.info.viewmodel.RoomUserListViewModel
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import medal.view.MedalDisplayConfig
import app.ui.decoration.SpaceItemDecoration
import app.room.notify.DiffableItem
import app.diff.DiffCallback as DiffableItemCallback
import room.theme.SearchEmptyAdapter
import app.util.resource.ResourceUtil
import clubbinding.RoomClubMemberBinding
import app.room.binding.RoomMemberListBinding
import app.game.webview.GameWebViewDialogBuilder
import web.links.WebUrls
import viewmodel.ToastHelper
import keyboard.KeyboardUtil.hideKeyboard as hide
import java.lang.reflect.Proxy

/**
 * Row taps are forwarded to callbackListener; when it is null they are ignored.
 */
class RoomUserListFragment(
    private val callbackListener: OnMemberClickListener? = null
) : BaseFragment(R.layout.fragment_room_member_list), RoomMemberActionListener, UserProfileCallbacks {
    /**
     * Receives the UserInfo of a tapped row, passed on by onMemberClick.
     */
    interface OnMemberClickListener {
        fun onMemberClick(member: UserInfo)
    }

    /**
     * Holds TYPE_ONLINE or TYPE_MEMBER, read from arguments in initViews; the default 0 equals
     * TYPE_ONLINE.
     */
    private var type = 0

    private val binding by viewBindings(RoomMemberListBinding::bind)
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(DiffableItemCallback()) }
    /**
     * The unfiltered browse list. Kicks and club removals edit it in place, and finishSearch shows
     * it again, so search results never overwrite it.
     */
    private var roomUserList: MutableList<RoomUserItem> = mutableListOf()
    private val memberViewModel by activityViewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val medalViewModel by lazyUnsynchronized {
        MedalModule.getMedalObserver(requireActivity())
    }
    private val rankViewModel by lazyUnsynchronized {
        RankModule.getRankTopLiveData(requireActivity())
    }
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val roomLevelViewModel by lazyUnsynchronized {
        LevelModule.createUpgradeDialog(requireActivity())
    }
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share one
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val roomUserListViewModel by viewModels<RoomUserListViewModel>({
        requireParentFragment()
    })

    /**
     * Shown together with memberCountLimit as "total/limit" in tvMemberCount.
     */
    private var totalMemberCount = 0
    private var isSearching = false
    private var page = 1
    /**
     * Remembers whether browse paging can continue, so finishSearch can restore load-more after a
     * search has changed it.
     */
    private var hasMoreData = true
    /**
     * Kept apart from page so that paging through search results leaves the browse page untouched.
     */
    private var searchPage = 1

    /**
     * Fallback limit, replaced in loadData by the first reward item and later by the room level
     * config.
     */
    private var memberCountLimit = 1000

    /**
     * Added to the list only while load-more is disabled and removed while it is enabled (see
     * updateEnableLoadMore).
     */
    private val itemDecoration by lazyUnsynchronized {
        SpaceItemDecoration(0, intToInt(70))
    }

    override fun initViews() {
        super.initViews()
        // With no arguments the fragment falls back to online mode; type must be set before the
        // binder is built, because it is passed to the binder.
        type = arguments?.getInt(KEY_TYPE) ?: TYPE_ONLINE
        // The fragment is passed twice because it implements both RoomMemberActionListener and
        // UserProfileCallbacks.
        listAdapter.register(RoomUserItem::class.java,
            MemberDetailInfoViewBinder(type, this, this)
        )
        // PlaceholderItemDiff is the single item that showSearchEmpty puts in the list.
        listAdapter.register(PlaceholderItemDiff::class.java, SearchEmptyAdapter())
        binding.memberList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }

        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                hide(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // The watcher only ends a search when the text becomes empty; it never starts one.
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))

        binding.searchCancel.setOnClickListener{
            // Clearing the text ends the search indirectly: the watcher sees empty text and calls
            // finishSearch.
            binding.searchEditText.setText("")
        }

        binding.refreshLayout.apply {
            // Only member mode pages, since online mode loads the whole list at once.
            setEnableLoadMore(type == TYPE_MEMBER)
            setEnableRefresh(true)
            // Refresh restarts whichever list is showing: search results while isSearching,
            // otherwise the browse list.
            setOnRefreshListener {
                if (isSearching) {
                    loadSearchData(true)
                } else {
                    loadData(true)
                }
            }
            setOnLoadMoreListener {
                if (isSearching) {
                    loadSearchData(false)
                } else {
                    loadData(false)
                }
            }
        }
        binding.ivMemberRule.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            val width = DensityUtil.getScreenWidth()
            // The rule dialog is 86% of the screen width tall; for example, a width of 1080 gives
            // (1080 * 0.86).toInt() = 928.
            val height = (width * 0.86).toInt()
            GameWebViewDialogBuilder().withHeight(height).withTopRadius(intToInt(10)).build()?.showUrl(
                activity.supportFragmentManager,
                WebUrls.roomLevelRuleUrl + "${attrViewModel.getRoomInfo()?.roomId}"
            )
        }
        binding.memberCountGroup.setVisibleIf(type == TYPE_MEMBER)
    }

    /**
     * Reads the trimmed keyword; blank input only shows a toast and leaves the current list and
     * search state unchanged.
     */
    private fun search() {
        val searchKey = binding.searchEditText.text.toString().trim()
        if (searchKey.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        isSearching = true
        loadSearchData(true)
    }

    private fun loadSearchData(isRefresh: Boolean) {
        // A refresh resets to 1; otherwise the counter is pre-incremented, so 1 becomes 2 and the
        // next page is requested.
        searchPage = if (isRefresh) 1 else ++searchPage
        val searchKey = binding.searchEditText.text.toString().trim()
        when (type) {
            // Online search filters the cached list synchronously, so the refresh and load-more
            // spinners are closed at once and searchPage has no effect.
            TYPE_ONLINE -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                val memberList = mutableListOf<RoomUserItem>()
                roomUserList.forEach {
                    if (it.userInfo.containsKeywordBySearch(searchKey)) {
                        memberList.add(it)
                    }
                }
                if (memberList.isEmpty()) {
                    showSearchEmpty()
                } else {
                    listAdapter.setItems(memberList)
                }
            }

            TYPE_MEMBER -> {
                // Each call observes a fresh LiveData from the view model, keyed by page,
                // PAGE_SIZE and keyword.
                roomUserListViewModel.getJoinedRoomMembers(searchPage, PAGE_SIZE, searchKey)
                    .observe(viewLifecycleOwner) { result ->
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (result is Result2.Success) {
                            val members = result.data
                            if (members.isEmpty()) {
                                // An empty first page shows the placeholder, while an empty later
                                // page only stops load-more and keeps the rows already shown.
                                if (searchPage == 1) showSearchEmpty() else updateEnableLoadMore(false)
                                return@observe
                            }
                            if (searchPage == 1) {
                                listAdapter.setItems(members)
                            } else {
                                listAdapter.addAll(members)
                            }
                            // A full page keeps load-more on; for example, 10 items keeps it on
                            // and 7 items turns it off.
                            updateEnableLoadMore(!(members.isEmpty() || members.size < PAGE_SIZE))
                        } else {
                            // A failed search shows the empty placeholder rather than an error
                            // toast.
                            showSearchEmpty()
                        }
                    }
            }
        }
    }

    /**
     * Restores browse state: load-more follows the last browse result and the cached list replaces
     * the search results.
     */
    private fun finishSearch() {
        isSearching = false
        binding.searchCancel.gone()
        updateEnableLoadMore(hasMoreData)
        listAdapter.setItems(roomUserList)
    }

    private fun updateEnableLoadMore(enable: Boolean) {
        // Deferred until the list's next layout, so the load-more switch and spacing change apply
        // after the adapter update has been laid out.
        binding.memberList.doOnNextLayout {
            binding.refreshLayout.setEnableLoadMore(enable)
            if (!enable) {
                binding.memberList.addItemDecoration(itemDecoration)
            } else {
                binding.memberList.removeItemDecoration(itemDecoration)
            }
        }
    }

    private fun showSearchEmpty() {
        val items = mutableListOf<DiffableItem>(
            PlaceholderItemDiff
        )
        listAdapter.setItems(items)
    }

    /**
     * Initial load: the first browse page, a request for the room level config, and a provisional
     * member limit from the first reward item, or 1000 if there is none.
     */
    override fun loadData() {
        super.loadData()
        loadData(true)
        attrViewModel.getJoinedRoomLevelConfig()
        val limitItem = LevelModule.getRewardItems(RoomLevelConfigType.ROOM_MEMBER_COUNT).getOrNull(0)
        memberCountLimit = limitItem?.count ?: 1000
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers rewrite the same label from the latest values of both fields, so it is
        // correct whichever arrives last; for example, total 35 and limit 200 show "35/200".
        roomUserListViewModel.getTotalCountLiveData().observe(viewLifecycleOwner) {
            totalMemberCount = it
            binding.tvMemberCount.text = "${totalMemberCount}/${memberCountLimit}"
        }
        attrViewModel.getRoomLevelConfig().observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // A null memberCnt keeps the limit already set rather than resetting it.
            memberCountLimit = it.memberCnt ?: memberCountLimit
            binding.tvMemberCount.text = "${totalMemberCount}/${memberCountLimit}"
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Same paging rule as searchPage: a refresh sets it to 1, otherwise it advances by one.
        page = if (isRefresh) 1 else ++page
        when (type) {
            TYPE_ONLINE -> {
                // The online list is replaced whole on each result and load-more is always turned
                // off, because it has no pages.
                roomUserListViewModel.getRoomOnlineUserList().observe(viewLifecycleOwner) { result ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (result is Result2.Success) {
                        val roomMembers = result.data
                        roomUserList.clear()
                        roomUserList.addAll(roomMembers)
                        listAdapter.setItems(roomUserList)
                        hasMoreData = false
                        updateEnableLoadMore(hasMoreData)
                    } else {
                        ToastHelper.showFailureToast(result)
                    }
                }
            }
            TYPE_MEMBER -> {
                roomUserListViewModel.getJoinedRoomMembers(page, PAGE_SIZE).observe(viewLifecycleOwner) { result ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (result is Result2.Success) {
                        val members = result.data
                        // Page 1 replaces the cache and later pages append to it; fewer than
                        // PAGE_SIZE results mark the end.
                        if (page == 1) {
                            roomUserList.clear()
                        }
                        roomUserList.addAll(members)
                        listAdapter.setItems(roomUserList)
                        hasMoreData = !(members.isEmpty() || members.size < PAGE_SIZE)
                        updateEnableLoadMore(hasMoreData)
                    } else {
                        ToastHelper.showFailureToast(result)
                    }
                }
            }
        }
    }

    /**
     * Role checks for rows are delegated to the activity-scoped RoomMemberViewModel.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun onMemberClick(member: UserInfo) {
        callbackListener?.onMemberClick(member)
    }

    override fun onKickOutClick(member: UserInfo) {
        // A loading indicator stays up until the kick result arrives.
        showLoading()
        memberViewModel.kickOutRoom(member.uid).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if (result is Result2.Success) {
                // On success, the first cached entry with the same uid is removed and the full
                // cache is re-submitted, which also replaces any search results on screen.
                val kickOutMember = roomUserList.firstOrNull {
                    it.userInfo.uid == member.uid
                }
                kickOutMember?.let { roomUserList.remove(kickOutMember) }
                listAdapter.setItems(roomUserList)
            } else if (result is Result2.Failure) {
                // The anti-kick error is shown in a non-cancelable dialog with the error's own
                // message; other failures get a toast.
                if (result.error is RoomCantKickAntiKickError) {
                    CommonDialog.Builder().setMessage(result.error.msg)
                        .setCancelable(false)
                        .build()
                        .show(childFragmentManager)

                } else {
                    ToastHelper.showFailureToast(result)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDelRoomMemberClick(member: UserInfo) {
        // Builds the confirmation view from the member's short ID, name and avatar; the member is
        // removed only when the dialog is confirmed.
        val view = RoomClubMemberBinding.inflate(LayoutInflater.from(activity)).apply {
            tvShortId.text = "ID:" + member.shortId

            tvName.text = member.name

            avatarIv.setImageUrl(member.url)

        }
        val dialog = CommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.room_club_remove_member))
            .setMessage(ResourceUtil.getString(R.string.room_club_remove_member_tip))
            .setCancelable(true)
            .customView(view.root)
            .setOnConfirm {
                delClubMember(member.uid)
            }
            .build()
        dialog.show(childFragmentManager)
    }

    override fun onReportClick(uid: Long) {
        // Runs the interface's default handling first, then opens the user report flow for this
        // uid.
        super<RoomMemberActionListener>.onReportClick(uid)
        ZalriRelModule.startReportUser(uid, ReportFrom.ROOM_MEMBER, ReportType.USER_INFO)
    }

    private fun delClubMember(uid: Long){
        // Does nothing without room info; the permission call takes the room id, the current
        // user's uid and the target uid.
        val roomInfo = attrViewModel.getRoomInfo() ?: return
        val roomId = roomInfo.roomId
        roomLevelViewModel?.checkMemberPermission(roomId, ProfileModule.getCurrentUid(), uid)?.observe(viewLifecycleOwner){
            if (it is Result2.Success) {
                // On success, the member leaves the cache the same way as after a kick, and a
                // success toast follows.
                val removeItem = roomUserList.firstOrNull { item -> item.userInfo.uid == uid }
                removeItem?.let {item ->
                    roomUserList.remove(item)
                }
                listAdapter.setItems(roomUserList)
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_club_remove_success))
            } else if (it is Result2.Failure) {
                ToastHelper.showFailureToast(it)
            }
        }
    }

    override fun getUserProfileMarkList(
        uid: Long,
        markTypes: List<Long>?,
        client: String?,
        callback: (List<MarkItem>) -> Unit
    ) {
        // A null or empty markTypes returns without ever invoking the callback.
        if (markTypes == null || markTypes.isEmpty()) {
            return
        }
        rankViewModel?.loadMarks(uid, markTypes, client)?.observe(viewLifecycleOwner) {
            // Null marks are dropped before the list reaches the callback.
            callback.invoke(it.filterNotNull())
        }
    }

    /**
     * Reloads the first browse page; it does not clear isSearching or the search text.
     */
    fun reloadData() {
        loadData(true)
    }

    override fun getMedalList(
        userInfo: UserInfo,
        callback: (List<MedalDisplayConfig>) -> Unit
    ) {
        // Answers no medals at once when the fragment is no longer active, so no observer is
        // attached to a dead view lifecycle.
        if (!isFragmentActive()) {
            callback.invoke(emptyList())
            return
        }
        // If the medal view model or its LiveData is null, the callback gets an empty list at
        // once; a null emission also becomes an empty list.
        medalViewModel?.getUserMedals(userInfo)?.observe(viewLifecycleOwner) {
            callback.invoke(it ?: emptyList())
        } ?: callback.invoke(emptyList())
    }

    companion object {
        const val TAG = "RoomUserListFragment"
        const val PAGE_SIZE = 10
        const val KEY_TYPE = "type"
        const val TYPE_ONLINE = 0
        const val TYPE_MEMBER = 1

        /**
         * Stores the mode in the arguments, which initViews reads back under KEY_TYPE.
         */
        fun newInstance(type: Int, callbackListener: OnMemberClickListener?): RoomUserListFragment {
            return RoomUserListFragment(callbackListener).apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }

    // Callbacks not overridden here go to a proxy that does nothing.
    private class SearchTextWatcher(private val fragment: RoomUserListFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {
        override fun afterTextChanged(s: Editable) {
            // Only text that trims to empty ends the search, so spaces alone also return to the
            // browse list.
            val kw = s.toString().trim()
            if (kw.isEmpty()) {
                fragment.finishSearch()
            }
        }
    }
}
