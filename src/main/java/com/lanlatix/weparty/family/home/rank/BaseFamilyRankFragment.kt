/*
 * Hosts a family ranking list: it sets up a recycler list with binders for reward banners, rank
 * rows and an empty placeholder. Clicks from those rows lead to a family home page, a full-screen
 * web page or a reward preview dialog. Family info from the activity-scoped view model drives
 * reloading: when that info becomes null or names a different family, myFamilyId is updated and
 * loadData runs again. Subclasses can override contributeType, which is forwarded when opening a
 * family's member tab.
 */
package com.lanlatix.weparty.family.home.rank

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.lazyUnsynchronized
import app.room.cpstar.PlaceholderItem
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyBaseRankBinding
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.home.comp.MyFamilyRankComp
import com.lanlatix.weparty.family.home.rank.adapter.FamilyRankItemAdapter
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData as FamilyRankItem
import com.lanlatix.weparty.family.home.rank.FamilyRewardItemData as FamilyRewardListData
import com.lanlatix.weparty.family.square.adapter.FamilyRewardViewBinder
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.ContributeType
import com.lanlatix.weparty.module.family.data.FamilyRankType
import family.events.FamilyEventListener
import family.reward.preview.RewardPreviewFactory
import family.viewmodel.FamilyViewModelFactory
import web.links.WebUrls

open class BaseFamilyRankFragment : BaseFragment(R.layout.fragment_family_base_rank), FamilyEventListener {

    /**
     * Activity scope shares this instance with other fragments of the same activity, while
     * familyRankViewModel below is scoped to this fragment alone.
     */
    val familyInfoViewModel: FamilyInfoViewModel by activityViewModels { FamilyViewModelFactory() }

    val familyRankViewModel: FamilyRankViewModel by viewModels { FamilyViewModelFactory() }

    private val familyHomeViewModel by activityViewModels<FamilyHomeViewModel> { FamilyViewModelFactory() }

    val listAdapter by lazyUnsynchronized { DefaultListAdapter() }

    val binding: FragmentFamilyBaseRankBinding by viewBinding(FragmentFamilyBaseRankBinding::bind)

    /**
     * Assigned in initComponents, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFamilyRankComp: MyFamilyRankComp
    /**
     * Defaults to the daily contribution type; subclasses override it to change what
     * onFamilyMemberClick passes on.
     */
    open val contributeType: Int
        get() = ContributeType.DAY.type
    /**
     * Seeded from FamilyModule at construction, then kept in step with familyInfoLiveData by
     * observeViewModel.
     */
    var myFamilyId: Long = FamilyModule.getFamilyId()

    override fun initComponents() {
        super.initComponents()
        // Binds the component to the included my-family row and registers it in the same step.
        myFamilyRankComp = MyFamilyRankComp(this, binding.itemMyFamilyRank).also { it.register() }
    }

    override fun initViews() {
        super.initViews()
        binding.rankList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        listAdapter.apply {
            // The reward list page is always opened with the weekly rank type, whatever
            // contributeType is.
            register(FamilyRewardListData::class.java, FamilyRewardViewBinder(gotoRewardList = {
                Router.createRequest(requireContext(), "/family/family_reward_list")
                    .putInt("extra_family_rank_type", FamilyRankType.WEEKLY.type).navigate()

            }, clickItem = {
                previewReward(it)
            }))
            // The fragment itself is handed to the rank row binder.
            register(FamilyRankItem::class.java, FamilyRankItemAdapter(this@BaseFamilyRankFragment))
            register(PlaceholderItem::class.java, FamilyEmptyViewBinder())
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun observeViewModel() {
        familyInfoViewModel.familyInfoLiveData.observe(viewLifecycleOwner) {
            // Null family info means no family, so the id is reset to 0 before reloading.
            if (it == null) {
                myFamilyId = 0L
                loadData()
            } else if (it.id != myFamilyId) {
                myFamilyId = it.id
                loadData()
            }
        }
    }

    /**
     * Replaces the whole list with a single placeholder row and forces a full refresh.
     */
    fun showEmptyView() {
        val items = mutableListOf<Any>()
        items.add(PlaceholderItem(R.drawable.family_empty_list_ic))
        listAdapter.setItems(items)
        listAdapter.notifyDataSetChanged()
    }

    override fun onFamilyMemberClick(familyId: Long) {
        super.onFamilyMemberClick(familyId)
        activity?.let {
            Router.createRequest(it, "/family/home")
                .putLong("family_id", familyId)
                .putInt("extra_family_contribute_type", contributeType)
                .putInt("bottom_tab_pos", 1) //家族主页-家族成员Tab
                .navigate()
        }
    }

    /**
     * The opened URL carries familyHomeViewModel.familyId as its familyId query parameter.
     */
    override fun onFamilyRankingClick(rank: Int) {
        Router.createRequest(requireContext(), "/web/full_screen")
            .putString("extra_url", WebUrls.familyMemberUrl + "?familyId=${familyHomeViewModel.familyId}").navigate()
    }

    override fun onFamilyClick(familyId: Long) {
        activity?.let {
            Router.createRequest(it, "/family/home")
                .putLong("family_id", familyId).navigate()
        }
    }

    /**
     * A showExtra value of exactly 1 turns on the family info section of the preview.
     */
    private fun previewReward(rewardItemData: FamilyRewardItem) {
        val previewDialog = RewardPreviewFactory()
            .setShowFamilyInfo(rewardItemData.showExtra == 1)
            .setRewardType(rewardItemData.type)
            .setRewardImg(rewardItemData.rewardImg)
            .setDynamicResourceUrl(rewardItemData.dynamicResourceUrl)
            .build()
        // build may return null, in which case no preview is shown.
        previewDialog?.startPreview(childFragmentManager)
    }

}
