/*
 * A bottom-anchored dialog loads the friends who are not yet in a family, lists them, filters them
 * locally as the user types, and sends an invite for a chosen friend. loadData observes the friend
 * query once, fills the adapter with InviteFriendBean rows or a single placeholder item, and keeps
 * the raw users in allUserList. SearchTextWatcher later reads that list and replaces the adapter
 * items on every edit. familyId must be set before loadData runs, because both the query and the
 * invite send it.
 */
package com.lanlatix.weparty.family.invite

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import app.family.databinding.FamilySearchBinding
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.member.FamilyMemberViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.family.data.EmptyItem
import app.family.data.NoChangeItem
import family.events.FamilyEventListener
import viewmodel.ToastHelper.showResultToast
import family.viewmodel.FamilyViewModelFactory
import java.lang.reflect.Proxy

/**
 * 邀请工会好友加入弹窗
 *
 */

/**
 * @description 好友搜索弹窗
 */
class InviteFriendJoinFamilyDialog :
    BaseDialogFragment(R.layout.dialog_invite_friend_join_family), FamilyEventListener {

    /**
     * Stays 0 unless assigned before loadData; it is passed unchanged to the friend query and to
     * every invite request.
     */
    var familyId: Long = 0
    val binding: FamilySearchBinding by viewBinding(FamilySearchBinding::bind)

    private val familyManageViewModel by viewModels<FamilyManageViewModel> {
        FamilyViewModelFactory()
    }

    private val familyMemberViewModel by viewModels<FamilyMemberViewModel> {
        FamilyViewModelFactory()
    }

    private val listAdapter by lazyUnsynchronized { DefaultListAdapter() }


    /**
     * Holds the unfiltered users that search filters. It is filled only by a successful, non-empty
     * load, and addAll appends, so a second Success emission would duplicate entries.
     */
    private val allUserList = mutableListOf<UserInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start so that the size, gravity and dim are reapplied to the dialog's
        // window each time it is shown.
        resetDialogAttributes()
    }

    /**
     * 重置dialog宽高位置
     */
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                intToInt(500)
            )

            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // The attributes are copied, changed and then assigned back, because the window
            // applies attribute changes only on assignment.
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.6f
            attributes = params
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.apply {
            // Each item class maps to one binder. The row binder gets this dialog so that invite
            // taps can reach onClickInviteFriendJoinFamily.
            register(InviteFriendBean::class.java, InviteFriendViewBinder(this@InviteFriendJoinFamilyDialog))
            register(NoChangeItem::class.java, NetErrorViewBinder())
            register(EmptyItem::class.java, EmptyListViewBinder())
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        binding.btnClose.setClickListener {
            this.dismiss()
        }
        // The watcher keeps a reference to this dialog so it can read allUserList and rewrite
        // listAdapter.
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this@InviteFriendJoinFamilyDialog))
        binding.btnClear.setClickListener {
            binding.etSearch.text?.clear()
        }
    }

    override fun loadData() {
        super.loadData()
        familyMemberViewModel.getFriendsNotInFamily(familyId).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val list = it.data
                    if (list.isEmpty()) {
                        // An empty result shows one EmptyItem row and leaves allUserList empty, so
                        // any later search also shows the empty row.
                        listAdapter.items = listOf(EmptyItem)
                    } else {
                        val friendBeans = list.map { bean -> InviteFriendBean(bean) }
                        listAdapter.items = friendBeans
                        allUserList.addAll(list)
                    }
                }
                else -> {
                    // Every non-Success result is shown as the single NoChangeItem, which is drawn
                    // by NetErrorViewBinder.
                    listAdapter.items = listOf(NoChangeItem)
                }
            }
            // The items list is replaced wholesale, so the entire list is redrawn rather than
            // updated by position.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onClickInviteFriendJoinFamily(uid: Long) {
        // Sends the current user's uid as the inviter. Each tap starts a new observation that
        // shows a toast for its own result.
        familyManageViewModel.inviteFriendToJoinFamily(familyId, uid, ProfileModule.getMyUid())
            .observe(viewLifecycleOwner) {
                showResultToast(it)
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    class SearchTextWatcher(private val dialog: InviteFriendJoinFamilyDialog) : TextWatcher {
        // No-op proxy that receives the callbacks this watcher does not handle itself
        private val noOpDelegate = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf<Class<*>>(TextWatcher::class.java)
        ) { _, _, _ -> } as TextWatcher

        override fun afterTextChanged(s: Editable) {
            // The clear button and hint depend on the raw text, so "  " counts as non-empty and
            // shows the clear button.
            if (s.isNotEmpty()) {
                dialog.binding.btnClear.setVisible()
                dialog.binding.tvHint.setGone()
            } else {
                dialog.binding.btnClear.setGone()
                dialog.binding.tvHint.setVisible()
            }
            // Reads the field rather than s and trims it. For example, " ab " gives the keyword
            // "ab".
            val keyword = dialog.binding.etSearch.text?.toString()?.trim() ?: ""
            val resultList = dialog.allUserList.filter { it.containsKeywordBySearch(keyword) }
            // If no user matches the keyword, the list shows the single EmptyItem row.
            if (resultList.isEmpty()) {
                dialog.listAdapter.items = listOf(EmptyItem)
            } else {
                val families = resultList.map { InviteFriendBean(it) }
                dialog.listAdapter.items = families
            }
            dialog.listAdapter.notifyDataSetChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            noOpDelegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noOpDelegate.onTextChanged(s, start, before, count)
        }
    }
}
