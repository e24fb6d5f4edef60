/*
 * Shows a searchable list of the room's online members, with medals, member details, reporting and
 * kicking. Members loaded through the member view model are copied into the local `members` list,
 * and the adapter, the count label and search all read from that list. Search filters `members`
 * into a separate result list. Clearing the search box puts the full list back. The adapter asks
 * this fragment for medals, member info and roles through the listener and provider interfaces,
 * and each answer is delivered by observing view model LiveData on the view lifecycle.
 */
package com.lanlatix.weparty.room.ludo.setting

import app.common.data.Result2 as ApiResult
import app.common.data.lazyUnsynchronized as fastLazy
import viewutil.dp
import viewutil.gone
import viewutil.visible
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.medal.MedalModule
import com.lanlatix.weparty.medal.view.MedalView
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.data.SearchEmptyItem
import com.lanlatix.weparty.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.zalrirel.UserReporter
import com.lanlatix.weparty.zalrirel.data.ReportFrom
import com.lanlatix.weparty.zalrirel.data.ReportType
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import feedback.handleResult
import feedback.toast
import emptyview.EmptyItemViewBinder
import diffitem.DiffItem
import diffcallback.DiffItemCallback
import databinding.FragmentGameRoomOnlineUserBinding
import memberlist.MemberClickListener
import memberlist.MemberInfoProvider
import keyboard.hideKeyboard
import app.ui.decoration.SpaceItemDecoration

/**
 * Acts as both the click listener and the data provider for each member row, so rows call back
 * into this fragment for actions and lookups.
 */
class GameRoomOnlineUserFragment : BaseFragment(R.layout.fragment_game_room_online_user), MemberClickListener,
    MemberInfoProvider {
    companion object {
        const val TAG = "GameRoomOnlineUserFragment"
    }

    private val binding: FragmentGameRoomOnlineUserBinding by viewBinding(FragmentGameRoomOnlineUserBinding::bind)
    /**
     * One adapter is shown in turn the full member list, a filtered search result, or a single
     * empty-search placeholder.
     */
    private val adapter by fastLazy { MultiTypeListAdapter(DiffItemCallback()) }

    private val memberViewModel by viewModels<RoomMemberViewModel>() { RoomViewModelFactory() }
    /**
     * May be null; the medal lookups below then answer their callbacks with null.
     */
    private val medalViewModel: MedalViewModel? by fastLazy { MedalModule.getMedalViewModel(requireActivity()) }
    /**
     * This is the full list for this screen: search results and the empty placeholder never
     * replace it, and only the load observer and a successful kick change it.
     */
    private var members = mutableListOf<RoomMember>()

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        // Rows can be either members or the empty-search placeholder, so both types must be
        // registered before any items are set.
        adapter.register(RoomMember::class.java, MemberDetailInfoViewBinder(this, this, true))
        adapter.register(SearchEmptyItem::class.java, EmptyItemViewBinder(true))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(8f.dp))

        // Only the Enter release is consumed to run a search; every other key event returns false
        // and goes on to normal text input.
        binding.searchEdit.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                v.hideKeyboard()
                search()
                true
            } else {
                false
            }
        }
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this))
        // Setting the text to empty triggers the watcher, which restores the full list and hides
        // this button.
        binding.clearBtn.setOnClickListener { binding.searchEdit.setText("") }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.loadMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A success replaces the whole local list and redraws; a failure is ignored, so the last
        // list shown stays on screen.
        memberViewModel.members().observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                members.clear()
                members.addAll(result.data)
                notifyMembersChanged()
            }
        }
    }

    /**
     * The callback gets null when the fragment is no longer alive or no medal LiveData is
     * available. Otherwise it is called each time that LiveData emits while the view is active.
     */
    override fun getMedalList(userInfo: UserInfo, callback: (List<MedalView>?) -> Unit) {
        if (!isAlive) {
            callback(null)
            return
        }
        // `observe` returns Unit, so the elvis branch runs only when the view model or its
        // LiveData is null.
        medalViewModel?.userMedalLiveData(userInfo)
            ?.observe(viewLifecycleOwner) {
                callback(it)
            } ?: callback(null)
    }

    /**
     * Builds medals from the member's own VIP level, medal and level data instead of a user
     * lookup, with the same null fallbacks as the overload above.
     */
    override fun getMedalList(memberInfo: RoomMember, callback: (List<MedalView>?) -> Unit) {
        if (!isAlive) {
            callback(null)
            return
        }
        medalViewModel?.medalLiveData(memberInfo.vipLevel, memberInfo.medals, memberInfo.medalLevels)
            ?.observe(viewLifecycleOwner) {
                callback(it)
            } ?: callback(null)
    }

    /**
     * Any result that is not a success is passed to the callback as null.
     */
    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.memberInfo(uid).observe(viewLifecycleOwner) {
            val result = if (it is ApiResult.Success) it.data else null
            callback(result)
        }
    }

    override fun onMemberClick(member: RoomMember) {
        val bundle = Bundle()
        bundle.putLong("extra_uid", member.uid)
        // The dialog is created with its no-argument constructor, and the member's uid goes in
        // under "extra_uid" in its arguments.
        val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    override fun onReportClick(uid: Long) {
        super.onReportClick(uid)
        UserReporter.report(uid, ReportFrom.ROOM_MEMBER, ReportType.USER_INFO)
    }

    /**
     * The loading indicator is dismissed on every result before it is checked.
     */
    override fun onKickOutClick(member: RoomMember) {
        showLoading()
        val uid = member.uid
        memberViewModel.kickOut(uid).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            if (result is ApiResult.Success) {
                // The list is redrawn even when no local member has this uid. An active search is
                // then replaced by the full list.
                val kickedMember = members.firstOrNull { it.uid == uid }
                if (kickedMember != null) {
                    members.remove(kickedMember)
                }
                notifyMembersChanged()
            } else if (result is ApiResult.Failure) {
                // This error type gets a dialog that cannot be cancelled and shows its message;
                // other failures use the shared result handling.
                if (result.error is RoomCantKickAntiKickError) {
                    CommonDialog.Builder()
                        .setMessage(result.error.msg)
                        .setCancelable(false)
                        .build()
                        .show(childFragmentManager)
                } else {
                    result.handleResult()
                }
            }
        }
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.memberRole(uid)
    }

    /**
     * Keeps the count label and the adapter in step with `members`, so every change to the list
     * should go through here.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.setItems(members)
    }

    private fun updateMemberCount(countInt: Int) {
        binding.countText.text = AabViewUtil.getString(R.string.room_online_member_count, countInt)
    }

    /**
     * Only exact matches count. A trimmed key of "1234" matches a member whose short id or good id
     * is 1234, but not one whose id is 12345.
     */
    private fun search() {
        val searchKey = binding.searchEdit.text.toString().trim()
        // A blank key shows a toast and leaves whatever list is showing unchanged.
        if(searchKey.isEmpty()) {
            AabViewUtil.getString(com.lanlatix.weparty.R.string.common_input_empty).toast()
            return
        }
        val searchResult = mutableListOf<RoomMember>()
        members.forEach { item ->
            if (item.shortId.toString() == (searchKey) || item.goodIdInfo?.goodId?.toString() == (searchKey)) {
                searchResult.add(item)
            }
        }
        // When no member matches, the placeholder replaces the list, so the adapter is never given
        // an empty list here.
        if (searchResult.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.setItems(searchResult)
        }
    }

    /**
     * Called by the watcher once the box is blank again, to show all of `members`.
     */
    fun finishSearch() {
        adapter.setItems(members)
    }

    private fun showSearchEmpty() {
        val emptyData = mutableListOf<DiffItem>()
        emptyData.add(SearchEmptyItem.EMPTY)
        adapter.setItems(emptyData)
    }

    /**
     * The statistic is reported once each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomInfoStatEvent.stat.report()
    }

    /**
     * 监听搜索输入变化，内容为空时重置列表
     */
    private class SearchTextWatcher(private val fragment: GameRoomOnlineUserFragment) : TextWatcher {

        // 未使用的回调交给空实现代理
        private val delegate: TextWatcher =
            Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java),
                NoOpInvocationHandler
            ) as TextWatcher

        /**
         * Both pass-through callbacks do nothing, because the proxy's handler returns Unit for
         * every call.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = delegate.beforeTextChanged(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = delegate.onTextChanged(s, start, before, count)

        /**
         * Only the trimmed text is checked, so input made only of spaces also restores the full
         * list and shows the hint icon.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
                fragment.binding.clearBtn.gone()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                fragment.binding.clearBtn.visible()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }

        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) = Unit
        }

    }

}
