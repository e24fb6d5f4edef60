/*
 * A bottom dialog lists the room's members and lets the user filter them by keyword. Tapping a
 * member sends a mic invite for the set micIndex, then closes the dialog. loadData asks for the
 * members, and observeViewModel removes two uids from the result, keeps the rest in members and
 * shows them. Searching shows only the matches and leaves members unchanged, while finishSearch
 * shows the full list again. getMemberInfo writes the fetched data back into members.
 */
package com.lanlatix.weparty.room.jaldevik.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.binding.MemberSearchListBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import keyboard.KeyboardUtil
import app.util.resource.ResourceUtil
import roommember.RoomMemberAdapter
import roommember.UserInfoDiffCallback
import viewmodel.ToastHelper

class SeatInviteFragment : BottomDialogFragment(R.layout.fragment_seat_invite), RoomMemberActionListener {

  companion object {
    private const val TAG = "SeatInviteFragment"
  }

  override val fgTag = TAG

  private val binding by viewBinding(MemberSearchListBinding::bind)
  private val adapter by lazyUnsynchronized { MultiTypeListAdapter<UserInfo>(UserInfoDiffCallback()) }
  private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
  private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

  /**
   * Must be set before a member is tapped; while it is null, a tap only closes the dialog and
   * sends no invite.
   */
  var micIndex: MicIndex? = null
  /**
   * Holds the full, unfiltered list; searches read from it but never remove entries from it.
   */
  private var members = ArrayList<UserInfo>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.instance.inject(this)
  }

  /**
   * Filters locally rather than calling the view model. For example, if 2 of 5 members contain the
   * key, only those 2 are shown. A blank key shows a toast and leaves the list as it was.
   */
  private fun search() {
    val key = binding.searchEditText.text.toString().trim()
    if (key.isEmpty()) {
      ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
      return
    }

    binding.searchCancel.visibility = View.VISIBLE

    val searchUsers = ArrayList<UserInfo>()
    members.forEach {
      if (it.containsKeywordBySearch(key)) {
        searchUsers.add(it)
      }
    }

    // When nothing matches, an empty list is shown instead of keeping the previous results.
    if (searchUsers.isEmpty()) {
      showSearchEmpty()
      return
    }

    adapter.setItems(searchUsers)
  }

  private fun showSearchEmpty() {
    val searchUsers = ArrayList<UserInfo>()
    adapter.setItems(searchUsers)
  }

  private fun finishSearch() {
    binding.searchCancel.visibility = View.GONE
    adapter.setItems(members)
  }

  override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
    memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { result ->
      when (result) {
        is Result2.Success -> {
          callback(result.data)
          // The cached entry is replaced after the callback runs, so later searches and
          // finishSearch use the fresh data.
          members[members.indexOfFirst { it.uid == uid }] = result.data
        }
        is Result2.Failure -> {}
      }
    }
  }

  override fun getMemberRole(uid: Long): MemberRoomRole {
    return memberViewModel.getMemberRole(uid)
  }

  override fun initViews() {
    super.initViews()
    binding.refreshLayout.apply {
      setEnableRefresh(false)
      setEnableLoadMore(false)
    }
    binding.memberList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter.register(UserInfo::class.java, RoomMemberAdapter(this))
    binding.memberList.adapter = adapter

    // Only Enter on key-up starts a search and consumes the event; every other key is passed on to
    // the edit text.
    binding.searchEditText.setOnKeyListener { v, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
        KeyboardUtil.hideKeyboard(v)
        search()
        return@setOnKeyListener true
      }
      return@setOnKeyListener false
    }
    // Each edit filters the list again, so results update while the user types.
    binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
    binding.searchCancel.setOnClickListener {
      // Clearing the text triggers afterTextChanged, which calls finishSearch to hide this button
      // and show the full list again.
      binding.searchEditText.setText("")
    }
  }

  override fun loadData() {
    super.loadData()
    memberViewModel.getRoomMembers()
  }

  override fun observeViewModel() {
    memberViewModel.roomMembersResult.observe(viewLifecycleOwner) { result ->
      when (result) {
        is Result2.Success -> {
          // The current user and the view model's own uid are not offered for invitation
          val allMembers = result.data as MutableList<UserInfo>
          // result.data is cast to a mutable list and changed in place before being copied into
          // members.
          allMembers.find { it.uid == ProfileModule.getCurrentUid() }?.let {
            allMembers.remove(it)
          }
          allMembers.find { it.uid == memberViewModel.getCurrentUid() }?.let {
            allMembers.remove(it)
          }
          members = ArrayList(allMembers)
          adapter.setItems(members)
        }
        is Result2.Failure, null -> {}
      }
    }
  }

  override fun onMemberClick(member: UserInfo) {
    // Sends the invite for the chosen seat and the tapped member's uid.
    micIndex?.let { seatViewModel.seatOperate(MicOperate.MIC_INVITE, it, member.uid) }
    dismiss()
  }

  // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
  private class SearchTextWatcher(private val fragment: SeatInviteFragment) : TextWatcher by Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    InvocationHandler { _, _, _ -> Unit }
  ) as TextWatcher {
    // Trimmed blank text ends the search. Any other text calls search, so search's empty-key toast
    // is never reached from here.
    override fun afterTextChanged(s: Editable) {
      if (s.toString().trim().isEmpty()) {
        fragment.finishSearch()
      } else {
        fragment.search()
      }
    }
  }
}
