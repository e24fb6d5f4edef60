/*
 * Shows a room's admins as a bottom-sheet list and lets the user add or remove them. The local
 * adminUidList holds the admin uids; it is filled from the room info in loadData, grows with the
 * uids the server confirms after a search selection, and shrinks after a successful removal. Every
 * change goes through submitList, which refreshes the count text, the list and the empty view
 * together. The admin cap lives in a companion var that initViews overwrites from the room info,
 * so every instance shares it.
 */
package com.lanlatix.weparty.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminClickListener
import com.lanlatix.weparty.room.admin.RoomAdminItemViewBinder
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.databinding.FragmentGameRoomAdminListBinding
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.search.SearchUsersResultLifecycleObserver
import app.common.data.Result2 as ApiResult
import app.common.data.ServerError as BaseServiceException
import app.common.data.lazyUnsynchronized as fastLazy
import handler.handleResult
import handler.reportError
import viewmodel.ToastHelper.showToast
import app.room.notify.DiffableItem as DiffItem
import callback.DiffItemCallback
import listener.MemberClickListener

class GameRoomAdminListFragment : BottomDialogFragment(R.layout.fragment_game_room_admin_list), MemberClickListener, RoomAdminClickListener {

    override val fgTag: String = TAG

    private val binding by viewBinding(FragmentGameRoomAdminListBinding::bind)

    /**
     * The adapter is created with no binders; initViews registers the RoomMember binder before the
     * list is first submitted.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DiffItem>(DiffItemCallback())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = { RoomViewModelFactory() })
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * Lazy, so requireActivity is only called once the fragment is attached; initViews adds it to
     * the view lifecycle before any search is launched.
     */
    private val searchUsersObserver: SearchUsersResultLifecycleObserver by fastLazy {
        object : SearchUsersResultLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onUidsSelected(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * Current admin uids, kept in line with the server only through the success paths below.
     */
    private val adminUidList = mutableListOf<Long>()
    private fun onSearchUserResult(uidList: List<Long>) {
        if (uidList.isEmpty()) return
        // The limit is checked against the selected uids that are not already admins.
        if (MAX_ADMIN_COUNT - adminUidList.size < uidList.count { !adminUidList.contains(it) }) {
            showToast(AabViewUtil.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            return
        }
        // Only uids that are not yet admins are sent; repeats inside uidList itself are not
        // removed.
        val finalUidList = mutableListOf<Long>()
        uidList.forEach { uid ->
            if (!adminUidList.contains(uid)) {
                finalUidList.add(uid)
            }
        }
        if (finalUidList.isEmpty()) return

        // Only the uids the server returns are appended, and an empty reply is reported as a
        // generic server error.
        memberViewModel.addAdmins(finalUidList).observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                adminUidList.addAll(it)
                submitList()
            } else {
                reportError(ApiResult.Failure(BaseServiceException()))
            }
        }
    }

    /**
     * Rebuilds the whole list from uids, so each row starts as a RoomMember made from the uid
     * alone.
     */
    private fun submitList() {
        binding.adminNumText.text = AabViewUtil.getString(R.string.room_admin_num, adminUidList.size, MAX_ADMIN_COUNT)
        listAdapter.submitList(adminUidList.map { RoomMember.fromUid(it) })
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.showEmpty(com.lanlatix.weparty.R.drawable.common_people_empty_ic, R.string.room_admin_empty)
        } else {
            binding.emptyView.hide()
        }
    }

    /**
     * Any result other than Success reaches the callback as null.
     */
    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getMemberInfo(uid).observe(viewLifecycleOwner) { result ->
            callback(if (result is ApiResult.Success) result.data else null)
        }
    }

    override fun initViews() {
        super.initViews()
        // Without room info, the cap stays at whatever an earlier call set, or 5.
        attrViewModel.getRoomInfo()?.let {
            MAX_ADMIN_COUNT = it.maxAdminNum
        }
        listAdapter.register(RoomMember::class.java, RoomAdminItemViewBinder(this, this, true))
        // Shows 0 admins until loadData fills the list.
        binding.adminNumText.text = AabViewUtil.getString(R.string.room_admin_num, 0, MAX_ADMIN_COUNT)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        binding.addButton.setOnClickListener {
            // Quick guard before opening the search; the exact limit check on new uids runs in
            // onSearchUserResult.
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                showToast(AabViewUtil.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
                return@setOnClickListener
            }

            searchUsersObserver.launchSearch(1, AabViewUtil.getString(R.string.room_add_admin_tip, MAX_ADMIN_COUNT))
        }
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)

        binding.emptyView.setTitleColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FF984A00))
        updateEmptyView()
    }
    override fun loadData() {
        super.loadData()
        // Missing room info or a null admin list both start the list empty.
        adminUidList.addAll(attrViewModel.getRoomInfo()?.adminList?: emptyList())
        submitList()
    }

    override fun onMemberClick(member: RoomMember) {
        val activity = activity ?: return
        FragmentRouter.route(activity, "/userProfile")
            .withExtra("extra_uid", member.uid)
            .start()
    }

    override fun onRemoveAdmin(uid: Long) {
        // handleResult deals with the outcome of any result; the local list changes only on
        // Success.
        memberViewModel.removeAdmin(uid).observe(viewLifecycleOwner) {
            handleResult(it)
            if (it is ApiResult.Success) {
                // Removes every copy of the uid, so a duplicate entry cannot stay behind.
                adminUidList.removeAll { adminUid -> adminUid == uid }
                submitList()
            }
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    companion object {
        private const val TAG = "GameRoomAdminListFragment"
        /**
         * A companion var, so the value set by one instance persists for every later instance.
         */
        private var MAX_ADMIN_COUNT = 5  //  动态从配置中获取
    }
}
