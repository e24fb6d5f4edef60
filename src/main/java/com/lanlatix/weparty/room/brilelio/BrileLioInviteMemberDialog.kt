/*
 * Shows a bottom dialog that lists room members who can be invited for the assigned brileLio,
 * filters that list locally by keyword and sends or routes invitations. loadData stores each list
 * emitted by the view model in members. The search, the search reset and the invite-result handler
 * all redraw the adapter from that list. A search runs only when Enter is released, and emptying
 * the text field restores the full list. An invite either goes out directly through the callback
 * or opens a separate dialog fragment, and nothing happens until brileLio is set.
 */
package com.lanlatix.weparty.room.brilelio

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.LazyUtils
import app.common.data.Result2.Success
import app.brilelio.ui.CpFriendsAdapter
import app.brilelio.ui.GuardMemberAdapter
import app.room.binding.RoomMemberListBinding2
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberItem
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberPlaceholder
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberViewModel
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import guardstatus.BrileLioStatusText
import brilelio.callback.BrileLioCallback
import keyboard.KeyboardUtil
import viewmodel.ToastHelper

/**
 * 卫士宝藏邀请窗
 * @className: BrileLioInviteMemberDialog
 * @packageName: com.lanlatix.weparty.room.brilelio
 */
class BrileLioInviteMemberDialog : BaseDialogFragment(R.layout.dialog_guard_treasure_invite_member), BrileLioMemberListener {
    private val binding: RoomMemberListBinding2 by viewBinding(RoomMemberListBinding2::bind)
    private val adapter by LazyUtils.lazyUnsynchronized { MultiTypeAdapter() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val inviteViewModel: InviteMemberViewModel by viewModels { RoomViewModelFactory() }
    /**
     * The type is nullable, so every use goes through safe calls and is skipped when null; it is
     * built on first access and needs the fragment attached, because requireActivity throws
     * otherwise.
     */
    private val brileLioViewModel: BrileLioCallback? by LazyUtils.lazyUnsynchronized {
        BrileLioModule.createCallback(requireActivity())
    }

    /**
     * Holds the last full list from loadData; search results are never written here, which lets
     * finishSearch and the invite-result handler redraw the unfiltered list.
     */
    private var members: List<InviteMemberItem> = listOf()

    /**
     * Assigned by whoever shows the dialog; onInviteClick does nothing while this is null.
     */
    var brileLio: BrileLioData? = null


    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the dialog window exists by onStart, while
        // dialog?.window would be null before the dialog is created.
        resetDialogAttributes()
    }

    private fun finishSearch() {
        binding.clearButton.setGone()
        adapter.setItems(members)
        adapter.notifyDataSetChanged()
    }

    private fun search() {
        val searchWord = binding.searchEdit.text.toString().trim()
        // Text made only of whitespace trims to empty, so it shows a toast and leaves the current
        // list untouched.
        if (searchWord.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        binding.clearButton.setVisible()
        val items = arrayListOf<InviteMemberItem>()
        members.forEach {
            // Only InviteMemberData rows with a non-null memberInfo can match, so the placeholder
            // row and members without info are always dropped from results.
            if (it is InviteMemberData && it.memberInfo?.containsKeywordBySearch(searchWord) == true) {
                items.add(it)
            }
        }
        // With no match, a single placeholder row is shown instead of an empty list.
        if (items.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.setItems(items.toList())
            adapter.notifyDataSetChanged()
        }
    }

    private fun showSearchEmpty() {
        val cpFriends = arrayListOf<InviteMemberItem>(InviteMemberPlaceholder)
        adapter.setItems(cpFriends.toList())
        adapter.notifyDataSetChanged()
    }

    private fun resetDialogAttributes() {
        val window: Window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height scales 630 units per 375 of screen width, e.g. a 1080 px wide screen gives 1080 /
        // 375 * 630 = 1814 px.
        val windowHeight: Int = (DensityUtil.screenWidth() / 375f * 630f).toInt()
        val cr: Int = DensityUtil.screenHeight() - DensityUtil.statusBarHeight(window)
        // Caps the height at the screen height minus the status bar, e.g. 1600 - 60 = 1540 px
        // replaces 1814 on a short screen.
        params.height = if (windowHeight > cr) cr else windowHeight

        //设置窗口的背景颜色，这样的话就把window铺满了，并且透明
        params.dimAmount = 0.7f
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        val bgDrawable = ColorDrawable(0)
        window.setBackgroundDrawable(bgDrawable)

        //重新设置参数
        window.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        //初始化Adapter
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only these two item classes have view binders, so the list must hold only
        // InviteMemberData or InviteMemberPlaceholder.
        adapter.register(InviteMemberData::class.java, GuardMemberAdapter(this@BrileLioInviteMemberDialog))
        adapter.register(InviteMemberPlaceholder::class.java, CpFriendsAdapter(this@BrileLioInviteMemberDialog))
        binding.memberList.adapter = adapter

        binding.searchEdit.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                KeyboardUtil.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            false
        }
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this))
        // Clearing the text fires the watcher's afterTextChanged with empty text, which restores
        // the full list.
        binding.clearButton.setOnClickListener { binding.searchEdit.setText("") }
    }

    private class SearchTextWatcher(private val dialog: BrileLioInviteMemberDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Only empty text acts here; typing a keyword does not filter live, because filtering
         * waits for Enter.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                dialog.finishSearch()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Each emission replaces members and redraws the full list, which drops any filter
        // currently shown.
        inviteViewModel.getInviteMemberList().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.onlineUsers.setGone()
                binding.searchLayout.setGone()
                // An empty result hides the online header and search bar and shows one placeholder
                // row.
                members = listOf(InviteMemberPlaceholder)
            } else {
                binding.onlineUsers.setVisible()
                binding.searchLayout.setVisible()
                members = it
            }
            adapter.setItems(members)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // The style has to be set in onCreate, before the dialog is built, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.BottomDialog)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        brileLioViewModel?.sendInviteResultLiveData?.observePending(viewLifecycleOwner) {
            // it carries the invitee uid in first; when it is null, 0L is used and no real member
            // is expected to match.
            val member = members.find { e -> (e is InviteMemberData) && (e.memberInfo?.uid == it?.first) }
            if (member is InviteMemberData) {
                // The item is changed in place, and re-setting members below rebinds its row with
                // the stored invite time.
                member.lastInviteTime = BrileLioModule.getLastInviteTime(it?.first ?: 0L)
            }
            adapter.setItems(members)
            adapter.notifyDataSetChanged()
        }
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Each call adds a new observer tied to the view lifecycle, and the callback runs only for
        // Success results.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Success) callback(it.data)
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onAddCpFriendsClick() {
        val activity = getActivity() ?: return
        Router.instance.createRequest(activity, "/userProfile")
            .withLong("extra_uid", ProfileModule.getCurrentUid())
            .withInt("extra_tab_index", 1)
            .navigate()
    }

    override fun onInviteClick(member: UserInfo) {
        // No invite is sent until brileLio has been assigned.
        val brileLio = brileLio ?: return
        // The flag picks between sending the invite through the callback here and handing the
        // request to a separate routed dialog.
        if (!BrileLioModule.isInviteByFragment()) {
            brileLioViewModel?.sendInvite(brileLio.id, member.uid)?.observe(viewLifecycleOwner) {
                // Every result goes to the status text, but the invite time is recorded only on
                // Success.
                BrileLioStatusText.handleSendResult(it)
                if (it is Success) {
                    BrileLioModule.setLastInviteTime(member.uid, System.currentTimeMillis())
                }
            }
        } else {
            val activity = getActivity() ?: return
            // The safe cast means a null or differently typed instance shows nothing.
            val inviteFragment = Router.instance.createInstanceByPath("/brileLioInvite") as? BaseDialogFragment
            if (inviteFragment != null) {
                val bundle = Bundle().apply {
                    // The bundle marks the current user as the inviter and passes the selected
                    // member as the invitee.
                    putParcelable("extra_guard_treasure", brileLio)
                    putLong("extra_inviter_uid", ProfileModule.getCurrentUid())
                    putLong("extra_invitee_uid", member.uid)
                    putBoolean("extra_is_inviter", true)
                }
                inviteFragment.arguments = bundle
                inviteFragment.show(activity.supportFragmentManager, "brileLioInvite")
            }
        }
    }

    override fun onMemberClick(member: UserInfo) {
        val bundle = Bundle()
        bundle.putLong("extra_uid", member.uid)
        val fragment = RoomUserInfoFragment()
        fragment.arguments = bundle
        // Using childFragmentManager keeps the profile sheet owned by this dialog rather than by
        // the activity.
        fragment.show(childFragmentManager)
    }
}
