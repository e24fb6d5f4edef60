/*
 * A screen for choosing a family's administrators: members are listed with selectable rows,
 * filtered by a search box, and saved through a confirmation dialog. FamilyAdminListViewModel
 * holds the member list, the current selection and the saved selection. The activity renders its
 * memberList and selectCount through a multi-type adapter. On confirm, the current selection and
 * the saved uids no longer selected go to FamilyManageViewModel, and the list is reloaded on
 * success.
 */
package com.lanlatix.weparty.family.administrator

import android.text.Editable
import android.text.TextWatcher
import activity.isSuccess
import activity.setGone
import activity.setVisible
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.LazyUtils as LazyFactory
import app.family.data.DiffableItem
import app.family.data.EmptyItem
import app.family.data.FamilyMemberListData
import app.family.data.NoChangeItem
import app.family.databinding.FamilyAdminBinding
import resource.toResString as toResourceString
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setOnClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.family.memberlist.FamilyMemberListDiffCallback
import com.lanlatix.weparty.family.memberlist.adapter.EmptyListViewBinder
import com.lanlatix.weparty.family.memberlist.adapter.NetErrorViewBinder
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.viewmodel.FamilyViewModelFactory
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

/**
 * 家族管理员
 */
class FamilyAdministratorActivity : BaseActivity() {

    /**
     * Filled by Router.instance.inject in beforeCreate and stays 0 if nothing is injected; both
     * the member load and the role update pass it on.
     */
    @Router.Field
    var familyId: Long = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyAdminBinding.inflate(layoutInflater) }

    private val adminListViewModel by viewModels<FamilyAdminListViewModel> { FamilyViewModelFactory() }

    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<DiffableItem>(FamilyMemberListDiffCallback())
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)

        // First callback toggles a member's selection; second shows the max-admin toast, formatted
        // with currentSelectLimit().
        listAdapter.register(FamilyMemberListData::class.java, FamilyAdminViewBinder(
            familyId, {
                adminListViewModel.toggleSelect(it)
                // Confirm is enabled only while the current selection differs, by equals, from the
                // saved one.
                binding.confirmButton.isEnabled = adminListViewModel.currentSelectedUids() != adminListViewModel.savedSelectedUids
            },
            {
                ToastHelper.showToast(com.lanlatix.weparty.family.R.string.family_admin_max_tips.toResourceString(adminListViewModel.currentSelectLimit()))
            })
        )
        // Placeholder list items: NoChangeItem is drawn by the network-error binder, EmptyItem by
        // the empty-list binder.
        listAdapter.register(NoChangeItem::class.java, NetErrorViewBinder())
        listAdapter.register(EmptyItem::class.java, EmptyListViewBinder())
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clear button and hint swap visibility on whether the raw text is empty, but
            // filtering uses trimmed text; for "  " the clear button shows while the filter
            // keyword is "".
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.clearButton.setVisible()
                    binding.hintTextView.setGone()
                } else {
                    binding.clearButton.setGone()
                    binding.hintTextView.setVisible()
                }

                val keyword = binding.searchEditText.text?.toString()?.trim() ?: ""
                adminListViewModel.filterMembers(keyword)
            }

        })

        binding.clearButton.setOnClick {
            // Clearing fires afterTextChanged with empty text, which restores the hint and
            // refilters with "".
            binding.searchEditText.text?.clear()
        }

        // Starts disabled because no selection has changed yet.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClick {
            CommonDialog.Builder()
                .setMessage(com.lanlatix.weparty.family.R.string.family_admin_dialog_tips.toResourceString())
                .setCancelText(R.string.commonui_cancel.toResourceString())
                .setConfirmListener {
                    val uids = adminListViewModel.currentSelectedUids().toList()
                    // Example: saved {1,2}, current {2,3} gives uids [2,3] and removeUids [1];
                    // uids also carries already-saved members.
                    val removeUids = adminListViewModel.savedSelectedUids.minus(uids.toSet()).toList()
                    familyManageViewModel.updateFamilyMemberRole(
                        familyId, uids, removeUids
                    ).observe(this) {
                        ToastHelper.showResult(it)
                        if (it.isSuccess) {
                            // Reloads the member list by rerunning initObservers, which also calls
                            // super.initObservers again.
                            initObservers()
                            binding.confirmButton.isEnabled = false
                        }
                    }
                }
                .show(supportFragmentManager)
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the adapter items; FamilyMemberListDiffCallback decides which
        // rows change.
        adminListViewModel.memberList.observe(this) {
            listAdapter.setItems(it)
        }
        adminListViewModel.selectCount.observe(this){
            // selectCount is already display text, so it is set as is.
            binding.adminSelectCountView.text = it
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Initial load of the family's members for familyId.
        adminListViewModel.loadMemberList(familyId)
    }
}
