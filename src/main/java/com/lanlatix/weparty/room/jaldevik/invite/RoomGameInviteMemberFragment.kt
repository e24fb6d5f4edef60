/*
 * Lists the room's members, minus the current user, so one can be invited to a room game seat, and
 * can filter that list locally by short ID. onCreate reads the target seat from the arguments,
 * initViews wires the list and search controls, loadData asks memberViewModel for members, and
 * observeViewModel stores the reply in the members cache and shows it. Searches show a filtered
 * copy of that cache and clearing the search restores it. An invite click sends the game, seat and
 * user to seatViewModel and shows a toast with the result.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import activity.setGone
import activity.setVisible
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import app.room.binding.SearchUserBinding as LayoutRoomGameInvitePageBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import java.lang.reflect.Proxy
import keyboard.KeyboardUtil
import app.util.resource.ResourceUtil
import roommember.UserInfoDiffCallback
import viewmodel.ToastHelper

/**
 * 房间邀请麦上用户列表
 */
class RoomGameInviteMemberFragment : BaseFragment(com.lanlatix.weparty.room.R.layout.layout_room_game_invite_page), InviteClickListener {
    companion object {
        /**
         * Stores the seat under the key that onCreate reads back; a null seat is allowed but makes
         * onInviteClick do nothing.
         */
        fun newInstance(inviteType: MicIndex?): RoomGameInviteMemberFragment {
            return RoomGameInviteMemberFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_mic_seat_index", inviteType)
                }
            }
        }
    }

    private val binding: LayoutRoomGameInvitePageBinding by viewBinding(LayoutRoomGameInvitePageBinding::bind)
    /**
     * The UserInfo row type is registered on this adapter in initViews, before any list is
     * submitted.
     */
    private val adapter by lazyUnsynchronized { MultiTypeListAdapter(UserInfoDiffCallback()) }
    /**
     * Member data is scoped to this fragment, while seat actions use a view model shared with the
     * host activity.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels({ this }) { RoomViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    var micIndex: MicIndex? = null

    /**
     * Holds the last fetched member list; search filters against it, finishSearch shows it again,
     * and getMemberInfo replaces entries in it.
     */
    private var members: ArrayList<UserInfo> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves micIndex null when the argument is missing or of another type.
        micIndex = arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.apply {
            // Pull-to-refresh is off; the listener still reloads members if a refresh is started.
            setEnableRefresh(false)
            setOnRefreshListener {
                loadData()
            }
        }
        binding.rvUserList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RoomGameInviteMemberFragment.adapter.apply {
                register(
                    UserInfo::class.java,
                    MicInviteMemberAdapter(
                        this@RoomGameInviteMemberFragment
                    )
                )
            }
        }
        binding.etSearch.setOnKeyListener { view: View, keyCode: Int, keyEvent: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideKeyboard(view)
                search()
                true
            } else {
                false
            }
        }
        // Callbacks not overridden below go to a no-op proxy
        val noOpTextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java)
        ) { _, _, _ -> } as TextWatcher
        binding.etSearch.addTextChangedListener(object : TextWatcher by noOpTextWatcher {
            // Only this callback is implemented: non-empty text highlights the search button and
            // shows the clear icon, empty text greys it and hides the icon.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (!charSequence.isNullOrEmpty()) {

                    binding.tvSearch.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF00CAC1))
                    binding.ivClear.setVisible()
                } else {

                    binding.tvSearch.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF777777))
                    binding.ivClear.setGone()
                }
            }
        })

        binding.tvSearch.setOnClickListener {
            search()
        }
        binding.ivClear.setOnClickListener {
            // Clearing the text and calling finishSearch brings back the full cached list.
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
            binding.ivClear.setGone()
            finishSearch()
        }
    }

    override fun loadData() {
        super.loadData()
        // The reply arrives through roomMemberListResult, observed in observeViewModel.
        memberViewModel.getRankBoardRoomMembers()
    }

    override fun observeViewModel() {
        memberViewModel.apply {
            roomMemberListResult.observe(viewLifecycleOwner) {
                // Runs for every result, so the refresh indicator stops on failure too.
                binding.refreshLayout.finishRefresh()
                if (it is Result2.Success) {
                    (it.data as MutableCollection<UserInfo?>).remove(it.data.find { it.uid == ProfileModule.currentUid })
                    // The list is copied into a new ArrayList, which becomes the cache used by
                    // search and finishSearch.
                    members = ArrayList(it.data)
                    adapter.submitList(members)
                }
            }
        }
    }

    fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Each call observes a new request; Success passes the data on and refreshes the cached
        // entry so later searches see it, Failure passes null, and other states are ignored.
        this.memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                callback.invoke(it.data)
                val index = this.members.indexOfFirst { it.uid == uid }
                this.members[index] = it.data // 更新缓存中成员信息，用于搜索过滤
            } else if (it is Result2.Failure) {
                callback.invoke(null)
            }
        }
    }

    override fun onInviteClick(uid: Long) {
        // Returns without inviting when no game is running or no seat was given.
        val game = getRoomService().roomGameController.getRoomGameInfo()?.game ?: return
        val temp = micIndex ?: return
        seatViewModel.inviteRoomGameMatching(game, temp, uid, InviteType.ONLINE_USER)
            .observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    ToastHelper.showToastRes(com.lanlatix.weparty.room.R.string.room_game_invite_success)
                } else {
                    ToastHelper.showFailure(it)
                }
            }
    }

    private fun search() {
        // Matches when the decimal short ID contains the trimmed input, for example "23" matches
        // 12345 and 230.
        val code = binding.etSearch.text.toString().trim()
        if (code.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.common_input_empty))
            return
        }
        val resultList: MutableList<UserInfo> = ArrayList()
        for (profile in members) {
            if (profile.shortId.toString().contains(code)) {
                resultList.add(profile)
            }
        }
        if (resultList.isEmpty()) {
            // With no matches an empty list is shown instead of leaving the previous rows.
            showSearchEmpty()
            return
        }
        // Load-more stays off while results are shown; finishSearch turns it back on.
        binding.refreshLayout.setEnableLoadMore(false)
        adapter.submitList(resultList)
    }

    private fun showSearchEmpty() {
        val empty = mutableListOf<UserInfo>()
        adapter.submitList(empty)
    }

    private fun finishSearch() {
        adapter.submitList(members)
        binding.refreshLayout.setEnableLoadMore(true)
    }
}
