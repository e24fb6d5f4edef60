/*
 * Shows a family's contribution ranking in a vertical list that switches between ranking rows, an
 * empty placeholder and a locked placeholder. loadData asks for the family's info: success decides
 * by its isJoined flag, and failure shows the locked view. Later updates from familyInfoLiveData
 * decide by comparing ids instead. Only the joined path goes on to request and show the ranking.
 * All three view models are scoped to the activity, so they are shared with other fragments on the
 * same screen.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.nestedscroll.NestedScrollViewModel
import app.room.cpstar.FamilyContributionInfo
import app.room.cpstar.PlaceholderItem
import app.viewmodel2.FloatViewModelFactory
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyContributionListBinding
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.weparty.family.detail.adapter.FamilyMemberViewBinder2
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.ContributeType
import family.events.FamilyEventListener
import family.events.FamilyStatusProvider
import family.viewmodel.FamilyViewModelFactory
import viewmodel.ToastHelper

class FamilyContributionListFragment : BaseFragment(R.layout.fragment_family_contribution_list),
    FamilyStatusProvider, FamilyEventListener {

    /**
     * Also passed unchanged to getFamilyContributionList to choose which ranking is loaded.
     */
    var contributeType: Int = 0 //家族内的贡献榜 家族财富的贡献榜
    /**
     * Both fields default to zero and are read directly; the shown code never copies the bundle
     * values from newInstance into them.
     */
    var familyId: Long = 0L

    private val binding by viewBinding(FragmentFamilyContributionListBinding::bind)

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>(ownerProducer = { requireActivity() }) { FamilyViewModelFactory() }
    private val familyManageViewModel by viewModels<FamilyManageViewModel>(ownerProducer = { requireActivity() }) { FamilyViewModelFactory() }

    private val adapter by lazyUnsync { DefaultListAdapter() }

    private val nestedScrollViewModel by viewModels<NestedScrollViewModel>(ownerProducer = { requireActivity() }) { FloatViewModelFactory() }

    companion object {
        /**
         * Stores the id and the enum's int type under string keys; nothing in this class reads
         * those keys back.
         */
        fun newInstance(familyId: Long, contributeType: ContributeType): FamilyContributionListFragment {
            val fragment = FamilyContributionListFragment()
            val bundle = Bundle()
            bundle.putLong("family_id", familyId)
            bundle.putInt("extra_family_contribute_type", contributeType.type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.contributionList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The binder captures familyId at this moment, so a later change to the field does not
        // reach rows it binds.
        adapter.register(FamilyContributionInfo::class.java, FamilyMemberViewBinder2(familyId, this, this))
        adapter.register(PlaceholderItem::class.java, FamilyEmptyViewBinder())
        binding.contributionList.adapter = adapter
    }

    private fun refreshContributionList() {
        // Each call adds a new observer to the returned LiveData, bound to the view lifecycle; an
        // empty result becomes a single default PlaceholderItem instead of clearing the list.
        familyInfoViewModel.getFamilyContributionList(familyId, contributeType).observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showNeedJoinView() {
        val list = mutableListOf<Any>()
        // Unlike the empty view, this placeholder carries a lock icon and a join prompt.
        list.add(PlaceholderItem(R.drawable.family_content_lock_ic, R.string.family_need_join_to_see))
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    private fun showEmptyView() {
        val list = mutableListOf<Any>()
        list.add(PlaceholderItem())
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    private fun showFamilyJoined(isJoined: Boolean) {
        if (isJoined) {
            refreshContributionList()
        } else {
            showNeedJoinView()
        }
    }

    override fun isIamFamilyAdmin(): Boolean {
        // True only when this family is the user's own family in FamilyModule and that info marks
        // them admin; missing info yields false.
        return (familyId == FamilyModule.getFamilyId() && FamilyModule.getFamilyInfo()?.isAdmin == true)
    }

    override fun isIamFamilyOwner(): Boolean {
        return familyInfoViewModel.isInFamily(familyId)
    }

    /**
     * Either check passing is enough, so isInFamily being true alone grants owner-or-admin.
     */
    override fun isIamFamilyOwnerOrAdmin(): Boolean {
        return isIamFamilyOwner() || isIamFamilyAdmin()
    }

    override fun onMemberMoreClick(contributionInfo: FamilyContributionInfo) {
        val fragment = FamilyOperateFragment.newInstance(contributionInfo.uid) {
            // Runs only when the operate dialog fires its callback; every result is toasted, but
            // only Success reloads the ranking.
            familyManageViewModel.removeMember(contributionInfo.uid).observe(viewLifecycleOwner) { result ->
                ToastHelper.showResult(result)
                if (result is Result2.Success) {
                    refreshContributionList()
                }
            }
        }
        fragment.show(childFragmentManager)
    }

    override fun loadData() {
        super.loadData()
        familyInfoViewModel.getFamilyInfo(familyId).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                // Success trusts the server's isJoined flag rather than the id comparison used in
                // observeViewModel.
                showFamilyJoined(it.data.isJoined)
            } else if (it is Result2.Failure) {
                showNeedJoinView()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A null familyInfo gives a null id, which never equals familyId, so it shows the locked
        // view; for example familyId 5 against live id 7 locks too.
        familyInfoViewModel.familyInfoLiveData.observe(viewLifecycleOwner) { familyInfo ->
            showFamilyJoined(familyInfo?.id == familyId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hands the list to the shared nested-scroll model on every resume, so the visible page's
        // list is the one registered.
        nestedScrollViewModel.dispatchChildRecyclerView(binding.contributionList)
    }
}
