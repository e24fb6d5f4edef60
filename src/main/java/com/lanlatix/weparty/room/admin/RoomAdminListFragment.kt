/*
 * Shows a room's admins in a bottom sheet and lets the user add or remove them. adminUidList holds
 * the admin uids in display order. It is filled from cached room info in loadData, and submitList
 * turns it into rows by fetching member infos. Adds go through the search launcher, are checked
 * against MAX_ADMIN_COUNT and are sent to addRoomAdmins. Removals arrive from the item binder
 * through onRemoveAdmin. Every successful change to adminUidList is followed by submitList, which
 * redraws the title, the rows and the empty view.
 */
package com.lanlatix.weparty.room.admin

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import activity.isSuccess
import app.common.data.Result2 as Result
import app.common.data.ServerError
import app.common.data.lazyUnsynchronized
import app.diff.DiffCallback
import app.room.notify.DiffableItem
import app.search.SearchUsersLauncher
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomAdminListBinding
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

/**
 * Room admin list fragment
 *
 */
class RoomAdminListFragment : BottomDialogFragment(R.layout.fragment_room_admin_list), RoomMemberActionListener, AdminRemoveListener {

    companion object {
        private const val TAG = "RoomAdminListFragment"

        /**
         * Shared by every instance because it lives in the companion. initViews overwrites it with
         * the room's maxAdminNum. When room info is null it keeps whatever value it last held,
         * which starts at 5.
         */
        private var MAX_ADMIN_COUNT = 5
    }

    override val fgTag = TAG

    private val binding by viewBinding(FragmentRoomAdminListBinding::bind)

    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(DiffCallback()) }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val searchUsersObserver by lazyUnsynchronized {
        object : SearchUsersLauncher(requireActivity().activityResultRegistry) {
            override fun onUsersFound(uidList: List<Long>) {
                this@RoomAdminListFragment.onSearchUserResult(uidList)
            }
        }
    }

    private val adminUidList = mutableListOf<Long>()

    private fun submitList() {
        binding.titleText.text = ResourceUtil.getString(R.string.room_admin_num, adminUidList.size, MAX_ADMIN_COUNT)
        // Each call starts a fresh observation. The result maps each uid to its UserInfo. Rows
        // follow the order of adminUidList, and an uid missing from the map gets a placeholder
        // with an empty name, so every admin still gets a row. The empty view is refreshed even
        // when the request fails.
        memberViewModel.getRoomMemberInfos(adminUidList.toSet()).observe(viewLifecycleOwner) { res ->
            if (res.isSuccess) {
                val data = (res as Result.Success).data
                val showList = mutableListOf<UserInfo>()
                adminUidList.forEach {
                    showList.add(data[it] ?: UserInfo.create(it, ""))
                }
                listAdapter.setItems(showList)
            }
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.showEmpty(com.lanlatix.weparty.R.drawable.common_people_empty_ic, R.string.room_admin_empty)
        } else {
            binding.emptyView.hide()
        }
    }

    private fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) return
        // The limit is checked against the picked uids that are not already admins.
        if (MAX_ADMIN_COUNT - adminUidList.size < list.count { it !in adminUidList }) {
            // For example, with a limit of 5, 4 admins and picks [7, 8] that are not yet admins,
            // the free slots are 1 and 1 < 2, so the toast shows and nothing is added.
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            return
        }

        // 过滤掉已存在的房管员用户列表。
        val newList = mutableListOf<Long>()
        list.forEach {
            if (it !in adminUidList) {
                newList.add(it)
            }
        }
        // If every picked uid is already an admin, no request is sent.
        if (newList.isEmpty()) {
            return
        }

        // The result holds the uids the server accepted, and only those are appended, so a partial
        // success adds a subset. An empty result is shown as a server failure.
        memberViewModel.addRoomAdmins(newList).observe(viewLifecycleOwner) { res ->
            if (res.isNotEmpty()) {
                adminUidList.addAll(res)
                submitList()
            } else {
                ToastHelper.showFailure(Result.Failure(ServerError()))
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // 使用房间信息里返回的房间最大房管员个数。
        attrViewModel.getRoomInfo()?.let { MAX_ADMIN_COUNT = it.maxAdminNum }

        // The fragment is passed twice, once as the member action listener and once as the admin
        // remove listener.
        listAdapter.register(UserInfo::class.java, RoomAdminItemViewBinder(this, this))

        // The count shows 0 until submitList runs with the loaded admins.
        binding.titleText.text = ResourceUtil.getString(R.string.room_admin_num, 0, MAX_ADMIN_COUNT)

        binding.adminList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }

        binding.addButton.setOnClickListener {
            // 房间房管员人数已达上限，无法继续添加了。
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            } else {
                // 选择候选人。
                searchUsersObserver.launch(1, ResourceUtil.getString(R.string.room_add_admin_tip, MAX_ADMIN_COUNT))
            }
        }
        // Reading searchUsersObserver here creates it and ties it to the view lifecycle before any
        // click can launch it.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        updateEmptyView()

        binding.adminRuleIcon.setOnClickListener {
            // The rule sheet is created by reflection and has no arguments.
            val fragment: BaseDialogFragment = RoomAdminRuleFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()

        // If room info or its admin list is null, the list stays empty and submitList shows the
        // empty view.
        attrViewModel.getRoomInfo()?.adminList?.let { adminUidList.addAll(it) }
        submitList()
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            // Only a loaded user reaches the callback.
            if (it is Result.Success) callback(it.data)
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onMemberClick(member: UserInfo) {
        activity?.let {
            // Opens the profile page for the clicked member's uid.
            Router.createRequest(it, "/userProfile").putExtra("extra_uid", member.uid).start()
        }
    }

    override fun onRemoveAdmin(uid: Long) {
        memberViewModel.removeRoomAdmin(uid).observe(viewLifecycleOwner) {
            ToastHelper.showResult(it)
            if (it is Result.Success) {
                // The uid is dropped only on success, and every copy of it is removed. The result
                // toast shows in both cases.
                adminUidList.removeAll { removeUid -> removeUid == uid }
                submitList()
            }
        }
    }
}
