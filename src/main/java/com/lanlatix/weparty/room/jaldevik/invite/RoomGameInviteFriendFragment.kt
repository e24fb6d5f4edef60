/*
 * Shows the users returned by the follow view model's tab list as candidates for a room game
 * invite, filters them locally by name, and sends a game-matching invite to the user whose row is
 * tapped. Pull-to-refresh calls loadData, which clears the follow cache and requests the room
 * members. Both results arrive through the observers set up in observeViewModel: the follow list
 * becomes inviteUserList and fills the adapter, and the member list is kept in members. Search
 * only filters the cached inviteUserList, and the clear button puts the full list back. An invite
 * needs the seat index read from the arguments in onCreate and the current room game info; whether
 * the uid appears in members decides the invite type.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import activity.setGone
import activity.setVisible
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as fastLazy
import app.follow.api.FollowApi
import keyboard.KeyboardUtil
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import app.room.binding.SearchUserBinding as LayoutRoomGameInvitePageBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

class RoomGameInviteFriendFragment: BaseFragment(R.layout.layout_room_game_invite_page), InviteClickListener {

    private val binding by viewBinding(LayoutRoomGameInvitePageBinding::bind)

    /**
     * Built on first use; initViews registers an InviteUserAdapter on it that reports taps back to
     * this fragment through onInviteClick.
     */
    private val adapter by fastLazy { MultiTypeListAdapter(InviteUserDiffCallback()) }

    /**
     * Nullable: when null, loadData skips clearing the cache and observeViewModel registers no
     * observer, so inviteUserList stays empty and every search shows an empty list.
     */
    private val followViewModel: FollowApi? by fastLazy {
        FollowModule.createFollowViewModel(requireActivity())
    }

    /**
     * Scoped to the activity, while memberViewModel below is scoped to this fragment.
     */
    private val seatViewModel: RoomSeatViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /**
     * Unfiltered list from the last successful follow result; search filters it and finishSearch
     * restores it.
     */
    private var inviteUserList = emptyList<InviteUserItemData>()

    private val memberViewModel: RoomMemberViewModel by viewModels {
        RoomViewModelFactory()
    }

    /**
     * Empty until the first successful member result, so any invite sent before then is typed
     * FRIEND.
     */
    private var members: List<UserInfo> = emptyList()

    /**
     * A null value makes onInviteClick return without sending anything.
     */
    var micIndex: MicIndex? = null

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.rvUserList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(InviteUserItemData::class.java, InviteUserAdapter(this))
        binding.rvUserList.adapter = adapter
        // Acts only on key-up so one Enter press runs one search; returning true consumes it, and
        // every other key is left to the default handling.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideKeyboard(v)
                search()
                true
            } else false
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.tvSearch.setOnClickListener {
            search()
        }
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
            binding.ivClear.setGone()
            finishSearch()
        }
    }

    override fun loadData() {
        super.loadData()
        // Neither call returns data here; the results come through the observers in
        // observeViewModel.
        followViewModel?.clearFollowCache()
        memberViewModel.getRoomMembers()
    }

    private fun finishSearch() {
        adapter.addAllAndSubmit(inviteUserList)
        // No-more-data is set when the full list is shown and cleared again by a non-empty search.
        binding.refreshLayout.setNoMoreData(true)
    }

    private fun search() {
        // The match is a case-sensitive substring test on the trimmed text, e.g. "ann" matches
        // "Joanna" but not "Anna".
        val strKey = binding.etSearch.text.toString().trim()
        if(strKey.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        val searchList = inviteUserList.filter { it.name.toString().contains(strKey) }
        if(searchList.isEmpty()) {
            showSearchEmpty()
            return
        }
        binding.refreshLayout.setNoMoreData(false)
        adapter.addAllAndSubmit(searchList)
    }

    /**
     * Submits an empty list so no rows show; the no-more-data state is left unchanged.
     */
    private fun showSearchEmpty() {
        val list = arrayListOf<InviteUserItemData>()
        adapter.addAllAndSubmit(list)
    }

    override fun onInviteClick(uid: Long) {
        // Returns silently when there is no room game or no seat index.
        val roomGameInfo = roomService.roomGameController.getRoomGameInfo() ?: return
        val gameType = roomGameInfo.game
        val mic = micIndex ?: return
        // 在房间成员中的按在线用户邀请，否则按好友邀请
        val onlineUser = members.indexOfFirst {
            it.uid == uid
        }
        // For example, uid 42 found in members gives ONLINE_USER; a uid not found gives FRIEND.
        val type = if (onlineUser != -1) {
            InviteType.ONLINE_USER
        } else {
            InviteType.FRIEND
        }
        // Each tap adds its own observer tied to the view lifecycle, and each result it delivers
        // shows one toast.
        seatViewModel.inviteRoomGameMatching(gameType, mic, uid, type).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastHelper.showToastRes(R.string.room_game_invite_success)
            } else {
                ToastHelper.showFailure(it)
            }
        }
    }

    override fun observeViewModel() {
        // The refresh indicator stops on every result; on failure the previous list stays on
        // screen.
        followViewModel?.getFollowTabList()?.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            if (it is Result2.Success) {
                // A uid string that does not parse as a Long becomes 0.
                inviteUserList = it.data.map { user ->
                    InviteUserItemData(
                        user.uid.toLongOrNull() ?: 0,
                        user.name,
                        user.url,
                        user.sid
                    )
                }
                adapter.addAllAndSubmit(inviteUserList)
            }
        }

        // Failed results leave the previous members in place.
        memberViewModel.roomMembersResult.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                members = it.data
            }
        }
    }


    /**
     * Switches the search button color and the clear icon's visibility as the text turns empty or
     * non-empty; it never starts a search.
     */
    class SearchTextWatcher(private val fragment: RoomGameInviteFriendFragment) : TextWatcher {
        // 无实现的TextWatcher，未处理的回调转发给它
        private val proxy: TextWatcher = createNoOpTextWatcher()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Skips the UI updates when the fragment's binding is not valid.
            if (!fragment.isViewBindingValid) return

            if (s == null || s.isEmpty()) {
                fragment.binding.tvSearch.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF777777))
                fragment.binding.ivClear.setGone()
            } else {
                fragment.binding.tvSearch.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF00CAC1))
                fragment.binding.ivClear.setVisible()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            proxy.afterTextChanged(s)
        }

        // 使用动态代理创建一个空实现的TextWatcher
        private fun createNoOpTextWatcher(): TextWatcher {
            // Both callbacks forwarded here return void, so the handler's Unit result is ignored.
            return java.lang.reflect.Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java),
                java.lang.reflect.InvocationHandler { _, _, _ -> }
            ) as TextWatcher
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or of another type.
        micIndex = arguments?.getSerializable(EXTRA_MIC_SEAT_INDEX) as? MicIndex
    }

    companion object {

        private const val EXTRA_MIC_SEAT_INDEX = "extra_mic_seat_index"

        /**
         * Passing null stores null, so micIndex stays null and taps send no invite.
         */
        fun newInstance(inviterMicIndex: MicIndex?) =
            RoomGameInviteFriendFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_MIC_SEAT_INDEX, inviterMicIndex)
                }
            }
    }
}
