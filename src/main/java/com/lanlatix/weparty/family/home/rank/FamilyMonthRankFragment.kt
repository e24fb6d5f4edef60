/*
 * Shows a family ranking by season, where each season is labelled with a year and month, and the
 * user can step back and forth between seasons. loadData fetches the season config, which sets the
 * current and latest season and their date. showSeason then updates the arrows and the label and
 * asks FamilyMonthRankViewModel for that season's data. The rewardList results fill a multi-type
 * list, and rankInfo feeds the panel for the user's own family. A change of family in the shared
 * FamilyInfoViewModel restarts the whole chain from loadData.
 */
package com.lanlatix.weparty.family.home.rank

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.room.cpstar.PlaceholderItem
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as debounceClick
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFamilyBaseRankBinding
import com.lanlatix.weparty.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.home.comp.MyFamilyRankComp
import com.lanlatix.weparty.family.home.rank.adapter.FamilyRankItemAdapter
import com.lanlatix.weparty.family.home.rank.adapter.FamilyTop3RankViewHolder
import com.lanlatix.weparty.family.square.adapter.FamilyRewardViewBinder
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.ContributeType
import com.lanlatix.weparty.module.family.data.FamilyRankType
import com.lanlatix.weparty.util.formatYearMonth
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData as FamilyRankItem
import family.events.FamilyEventListener
import family.reward.preview.RewardPreviewFactory
import family.viewmodel.FamilyViewModelFactory
import web.links.WebUrls

class FamilyMonthRankFragment : BaseLazyFragment(R.layout.fragment_family_base_rank), FamilyEventListener {
    companion object {
        /**
         * Lower bound for seasons, and the start value for both counters until the config arrives.
         */
        private const val MIN_SEASON = 1

        fun newInstance(): FamilyMonthRankFragment = FamilyMonthRankFragment()
    }

    private val binding by viewBinding(FragmentFamilyBaseRankBinding::bind)

    private val familyInfoViewModel: FamilyInfoViewModel by activityViewModels {
        FamilyViewModelFactory()
    }
    private val familyHomeViewModel: FamilyHomeViewModel by activityViewModels {
        FamilyViewModelFactory()
    }
    private val listAdapter by unsynchronizedLazy {
        DefaultListAdapter()
    }

    /**
     * Latest season from the config; showSeason disables the forward arrow once currentSeason
     * reaches it.
     */
    private var maxSeason = MIN_SEASON
    private var currentSeason = MIN_SEASON
    /**
     * Timestamp whose year and month are shown in tvTime. It starts as now, is replaced by the
     * config date, then moves one month per arrow click.
     */
    private var date = System.currentTimeMillis()

    /**
     * Used to tell a real family change from a repeated emission of the same family info, so the
     * data is reloaded only when needed.
     */
    private var myFamilyId = FamilyModule.getFamilyId()

    /**
     * Must be assigned in initComponents before the rankInfo observer calls showMyRank on it.
     */
    private lateinit var myFamilyRankComp: MyFamilyRankComp

    private val monthRankViewModel by viewModels<FamilyMonthRankViewModel>()
    private val downloadViewModel by viewModels<DownloadViewModel>()

    private fun refreshRank() {
        monthRankViewModel.loadData(currentSeason)
    }

    /**
     * Calendar.add rolls across year ends and clamps the day. A January time minus one month lands
     * in December of the prior year, and day 31 moved into a 30-day month becomes day 30.
     */
    private fun shiftMonth(time: Long, months: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = time
            add(Calendar.MONTH, months)
        }.timeInMillis

    /**
     * Replaces the whole list with one PlaceholderItem, which FamilyEmptyViewBinder renders as the
     * empty state.
     */
    private fun showEmptyView() {
        listAdapter.setItems(mutableListOf<Any>().apply {
            add(PlaceholderItem(R.drawable.family_empty_list_ic))
        })
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Every season change goes through here. With maxSeason 5 and season 5, back is enabled while
     * forward is dimmed to 0.4 and disabled. With maxSeason 1, both arrows are disabled. It ends
     * by reloading that season's data.
     */
    private fun showSeason(season: Int) {
        if (season == 1) {
            binding.startSwitchIv.alpha = 0.4f
            binding.startSwitchIv.isEnabled = false
        } else {
            binding.startSwitchIv.alpha = 1.0f
            binding.startSwitchIv.isEnabled = true
        }
        if (season == maxSeason) {
            binding.endSwitchIv.alpha = 0.4f
            binding.endSwitchIv.isEnabled = false
        } else {
            binding.endSwitchIv.alpha = 1.0f
            binding.endSwitchIv.isEnabled = true
        }
        binding.tvTime.text = date.formatYearMonth()
        refreshRank()
    }

    override fun initComponents() {
        super.initComponents()
        // Binds the component to the itemMyFamilyRank view; it later receives rankInfo through
        // showMyRank.
        myFamilyRankComp = MyFamilyRankComp(this, binding.itemMyFamilyRank).apply {
            register()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rankList.layoutManager = LinearLayoutManager(context)
        binding.rankList.adapter = listAdapter
        // The first callback opens the reward list for the SEASON rank type. The second builds a
        // preview dialog, showing family info only when showExtra is 1. build may return null, in
        // which case nothing is shown.
        listAdapter.register(FamilyRewardItemData::class.java,
            FamilyRewardViewBinder({
                Router.createRequest(requireContext(), "/family/family_reward_list")
                    .putInt("extra_family_rank_type", FamilyRankType.SEASON.type)
                    .navigate()
            },{
                val dialog = RewardPreviewFactory()
                    .setShowFamilyInfo(it.showExtra == 1)
                    .setType(it.type)
                    .setRewardImg(it.rewardImg)
                    .setDynamicResourceUrl(it.dynamicResourceUrl)
                    .build()
                dialog?.startPreview(childFragmentManager)
            })
        )
        // The download LiveData is observed with viewLifecycleOwner, so the holder's callback
        // stops firing once the view is destroyed.
        listAdapter.register(FamilyTop3RankItemData::class.java, FamilyTop3RankViewHolder(this) { url, callBack ->
            downloadViewModel.downloadResource(url).observe(viewLifecycleOwner) {
                callBack(it)
            }
        })
        listAdapter.register(FamilyRankItem::class.java, FamilyRankItemAdapter(this))
        listAdapter.register(PlaceholderItem::class.java, FamilyEmptyViewBinder())

        // A season is treated as one calendar month
        binding.startSwitchIv.debounceClick {
            // One step moves the date by one calendar month, so the month label follows the
            // season.
            date = shiftMonth(date, -1)
            // This can't drop below 1 because showSeason disables this arrow at season 1.
            currentSeason -= 1
            showSeason(currentSeason)
        }
        binding.endSwitchIv.debounceClick {
            date = shiftMonth(date, 1)
            // This can't pass maxSeason because showSeason disables this arrow at that season.
            currentSeason += 1
            showSeason(currentSeason)
        }
    }

    override fun loadData() {
        super.loadData()
        // Both counters take the config season, so the screen opens on the latest season. A null
        // config shows the empty view and leaves season state unchanged.
        monthRankViewModel.getSeasonConfig().observe(viewLifecycleOwner) {
            if (it == null) {
                showEmptyView()
                return@observe
            }
            currentSeason = it.season
            maxSeason = it.season
            date = it.date
            showSeason(currentSeason)
        }
    }

    override fun observeViewModel() {
        // A null family resets the id to 0 and reloads; a different id reloads; the same id is
        // ignored.
        familyInfoViewModel.familyInfoLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                myFamilyId = 0
                loadData()
                return@observe
            }
            if (it.id != myFamilyId) {
                myFamilyId = it.id
                loadData()
            }
        }
        monthRankViewModel.rankInfo.observe(viewLifecycleOwner) {
            myFamilyRankComp.showMyRank(it, this)
        }
        monthRankViewModel.rewardList.observe(viewLifecycleOwner) {
            // Success replaces all items; Failure swaps in the empty view; any other Result2 state
            // leaves the current list as it is.
            when (it) {
                is Result2.Success -> {
                    listAdapter.setItems(it.data)
                    listAdapter.notifyDataSetChanged()
                }
                is Result2.Failure -> {
                    showEmptyView()
                }
                else -> {}
            }
        }
    }

    override fun onFamilyRankingClick(rankType: Int) {
        // rankType is not used; the page URL gets the home view model's familyId as a query
        // parameter.
        val familyId = familyHomeViewModel.familyId
        Router.createRequest(requireContext(), "/web/full_screen")
            .putString("extra_url", WebUrls.familyMemberUrl + "?familyId=$familyId")
            .navigate()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        // Navigation is skipped when the fragment is no longer attached to an activity.
        activity?.let {
            Router.createRequest(it, "/family/home")
                .putLong("family_id", familyId)
                .navigate()
        }
    }

    override fun onFamilyMemberClick(userId: Long) {
        super.onFamilyMemberClick(userId)
        activity?.let {
            // Opens family home with the SESSION contribution type and bottom tab position 1.
            Router.createRequest(it, "/family/home")
                .putLong("family_id", userId)
                .putInt("extra_family_contribute_type", ContributeType.SESSION.type)
                .putInt("bottom_tab_pos", 1)
                .navigate()
        }
    }
}
