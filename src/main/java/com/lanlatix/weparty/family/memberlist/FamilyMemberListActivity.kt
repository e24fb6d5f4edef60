/*
 * Shows a family's members in a searchable list where each member can be followed, unfollowed or
 * removed. The list comes from FamilyMemberListViewModel's LiveData and goes into a
 * MultiTypeListAdapter, whose three binders draw member, NoChangeItem and EmptyItem entries.
 * Follow, unfollow and removal results go back to the view model through onMemberFollowed,
 * onMemberUnfollowed and markRead. beforeCreate runs Router injection before initViews reads
 * familyId to build the member binder. Typing in the search box switches the clear button and
 * hint, then sends the trimmed text to searchMember.
 */
package com.lanlatix.weparty.family.memberlist

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.family.data.DiffableItem
import app.family.data.EmptyItem
import app.family.data.FamilyMemberListData
import app.family.data.NoChangeItem
import app.family.databinding.FamilyMemberListBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setClick
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.FamilyMemberViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import family.viewmodel.FamilyViewModelFactory
import activity.setGone
import activity.setVisible
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class FamilyMemberListActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyMemberListBinding.inflate(layoutInflater) }
    private val familyMemberListViewModel by viewModels<FamilyMemberListViewModel> { FamilyViewModelFactory() }
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableItem>(FamilyMemberListDiffCallback()) }
    private val followViewModel by lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    /**
     * familyId is a Long, so its value at initViews time is copied into the member binder. The
     * removal callback and onResume read the field when they run instead.
     */
    var familyId = 0L

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The removal callback ignores its second argument. Only a Result2.Success leads to
        // markRead, and a failed removal shows nothing.
        listAdapter.register(
            FamilyMemberListData::class.java,
            FamilyMemberViewBinder(familyId, this::clickFollow, this::cancelFollow) { uid, _ ->
                familyManageViewModel.removeMember(uid).observe(this, Observer {
                    if (it is Result2.Success) {
                        familyMemberListViewModel.markRead(familyId)
                    }
                })
            }
        )
        listAdapter.register(NoChangeItem::class.java, NetErrorViewBinder())
        listAdapter.register(EmptyItem::class.java, EmptyListViewBinder())

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.btnClear.setClick {
            binding.etSearch.text?.clear()
        }

        FamilyMemberListGuide.attach(this)

        binding.topBar.setRightDrawable(R.drawable.icon_family_manager)
        binding.topBar.rightView.setClick {
            Router.instance.createRequest(this, "/family/family_administrator")
                .withLong("family_id", familyId)
                .start()
        }

        // The manager button stays visible only when isOwner is exactly true. Missing family info
        // or a null isOwner hides it the same way as false.
        if (FamilyModule.getFamilyInfo()?.isOwner != true) {
            binding.topBar.hideRightView()
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission replaces the whole adapter list, and FamilyMemberListDiffCallback decides
        // which rows change.
        familyMemberListViewModel.getRalraLiaRecords().observe(this, Observer {
            listAdapter.submitList(it)
        })
    }

    private fun cancelFollow(uid: Long) {
        // If followViewModel is null, the safe calls skip the request and no toast appears. Unlike
        // clickFollow, the result toast here is shown for success and failure alike.
        followViewModel?.unfollowUser(uid, FollowOpFrom.FAMILY_MEMBER_LIST)?.observe(this, Observer {
            if (it is Result2.Success) {
                familyMemberListViewModel.onMemberUnfollowed(uid)
            }
            ToastHelper.showResult(it)
        })
    }

    private fun clickFollow(uid: Long) {
        // Success shows the fixed following string and updates the member in the view model. Any
        // other result goes to showFailure with no local state change.
        followViewModel?.followUser(uid, FollowOpFrom.FAMILY_MEMBER_LIST)?.observe(this, Observer {
            if (it is Result2.Success) {
                familyMemberListViewModel.onMemberFollowed(uid)
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_following)
            } else {
                ToastHelper.showFailure(it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the guide that initViews attached, so it does not outlive the screen.
        FamilyMemberListGuide.hide()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the administrator screen opened by the
        // top-bar button.
        familyMemberListViewModel.markRead(familyId)
    }

    private class SearchTextWatcher(private val activity: FamilyMemberListActivity) : TextWatcher {
        // Only afterTextChanged is handled; the other callbacks go to a watcher that does nothing.
        private val delegate = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        /**
         * The key comes from etSearch, not from s. Its text is trimmed, so typing "  ab " searches
         * "ab". Clearing the box still calls searchMember, with an empty key, after the hint is
         * shown again.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                activity.binding.btnClear.setVisible()
                activity.binding.tvHint.setGone()
            } else {
                activity.binding.btnClear.setGone()
                activity.binding.tvHint.setVisible()
            }
            val key = activity.binding.etSearch.text?.toString()?.trim()?.toString() ?: ""
            activity.familyMemberListViewModel.searchMember(key)
        }
    }
}
