/*
 * Shows a family's reward table for either the season or the weekly ranking as a three-column
 * grid. The rank type is stored in the arguments by newInstance and read back lazily. loadData
 * then asks the matching view model for its config and observes the result. On Success the config
 * is flattened into one mixed list of header rows and reward cells, which replaces the adapter's
 * items. The span lookup gives each reward cell one column and every header the full row, so
 * rewards sit three to a row under their header.
 */
package com.lanlatix.weparty.family.rewardlist

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import party.databinding.RecyclerViewBinding
import com.lanlatix.weparty.family.home.rank.FamilyRewardItem
import com.lanlatix.weparty.family.home.rank.getRewardText
import com.lanlatix.weparty.family.rewardlist.adapter.FamilyRewardItemViewBinder
import com.lanlatix.weparty.family.rewardlist.adapter.FamilyRewardTitleViewBinder
import com.lanlatix.weparty.family.rewardlist.adapter.FamilyRewardTopTitle
import com.lanlatix.weparty.family.rewardlist.adapter.RewardExpItem
import com.lanlatix.weparty.family.rewardlist.adapter.RewardExpViewBinder
import com.lanlatix.weparty.family.rewardlist.adapter.RewardPlaceholderItem
import com.lanlatix.weparty.family.rewardlist.adapter.RewardPlaceholderViewBinder
import com.lanlatix.weparty.family.rewardlist.adapter.TopContributionTitle
import com.lanlatix.weparty.family.rewardlist.adapter.TopContributionTitleViewBinder
import com.lanlatix.weparty.family.rewardlist.adapter.toRankItem
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.weparty.module.family.data.FamilyRankType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import family.viewmodel.FamilyViewModelFactory
import family.reward.preview.RewardPreviewFactory
import app.util.resource.ResourceUtil

class FamilyRewardFragment : BaseLazyFragment(R.layout.fragment_family_reward_list) {

    private val binding by viewBinding { RecyclerViewBinding.bind(it) }
    private val familySeasonViewModel by viewModels<FamilySeasonViewModel> { FamilyViewModelFactory() }
    private val familyRankViewModel by viewModels<FamilyRankViewModel> { FamilyViewModelFactory() }
    private val listAdapter by lazyUnsynchronized { DefaultListAdapter() }
    /**
     * The WEEKLY fallback applies only when arguments is null; a bundle without KEY_TYPE yields
     * getInt's default of 0, which is then passed to fromType.
     */
    private val familyRankType by lazyUnsynchronized {
        FamilyRankType.fromType(arguments?.getInt(KEY_TYPE) ?: FamilyRankType.WEEKLY.type)
    }

    override fun initViews() {
        super.initViews()
        // SPAN_TITLE (3) is also the grid's total column count, so a SPAN_ITEM cell of 1 fills a
        // third of a row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_TITLE).apply {
           spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
               override fun getSpanSize(position: Int): Int {
                   // Looks up the row by adapter position, so it must agree with
                   // listAdapter.items; every class other than FamilyRewardItem takes the whole
                   // row.
                   return when (listAdapter.items[position]) {
                       is FamilyRewardItem -> SPAN_ITEM
                       is FamilyRewardTopTitle,
                       is TopContributionTitle,
                       is RewardPlaceholderItem,
                       is RewardExpItem -> SPAN_TITLE
                       else -> SPAN_TITLE
                   }
               }
           }
        }
        binding.recyclerView.adapter = listAdapter
        // Each class that the load methods put into the list is registered here, so the adapter
        // can find a binder for every row.
        listAdapter.register(FamilyRewardTopTitle::class.java, FamilyRewardTitleViewBinder())
        listAdapter.register(RewardPlaceholderItem::class.java, RewardPlaceholderViewBinder())
        listAdapter.register(TopContributionTitle::class.java, TopContributionTitleViewBinder())
        listAdapter.register(RewardExpItem::class.java, RewardExpViewBinder())
        // Tapping a reward builds a preview from the item's fields, with family info shown only
        // when showExtra is 1; if build returns null, no preview opens.
        listAdapter.register(
            FamilyRewardItem::class.java,
            FamilyRewardItemViewBinder { item ->
                RewardPreviewFactory().setShowFamilyInfo(item.showExtra == 1)
                    .setType(item.type)
                    .setRewardImg(item.rewardImg)
                    .setDynamicResourceUrl(item.dynamicResourceUrl)
                    .build()?.startPreview(childFragmentManager)
            }
        )
    }

    override fun loadData() {
        super.loadData()
        // Any other rank type loads nothing and the grid stays empty.
        when (familyRankType) {
            FamilyRankType.SEASON -> getSeasonConfig()
            FamilyRankType.WEEKLY -> getWeeklyConfig()
            else -> {}
        }
    }

    private fun getSeasonConfig() {
        val list = mutableListOf<Any>()
        familySeasonViewModel.getSeasonConfig().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // Only the first four entries are used. Ranks 1 to 3 get their own title, and
                    // anything higher shares one, e.g. rank 2 gives "TOP2" and rank 5 gives
                    // "TOP4-10".
                    it.data.items
                        .take(4)
                        .forEach {
                            val topTitle = when {
                                it.rank <= 3 -> "TOP${it.rank}"
                                else -> "TOP4-10"
                            }
                            // The title is added even when the entry's three lists are all empty,
                            // so a rank with no rewards still shows a bare header.
                            list.add(FamilyRewardTopTitle(topTitle))
                            // Each entry produces up to three sections in a fixed order: rewards
                            // after a placeholder row, then contributors under a localized
                            // heading, then experience rewards under the entry's name.
                            if (!it.rewardList.isNullOrEmpty()) {
                                list.add(RewardPlaceholderItem)
                                // The three sections map their rewards with the same
                                // field-by-field conversion into FamilyRewardItem, using
                                // getRewardText for the description.
                                list.addAll(it.rewardList!!.map { reward ->
                                    FamilyRewardItem(
                                        rewardName = reward.name,
                                        rewardDesc = getRewardText(reward),
                                        dynamicResourceUrl = reward.effectResource?.resourceUrl,
                                        type = reward.effectResource?.animType,
                                        rewardImg = reward.rewardImg,
                                        showExtra = reward.showExtra
                                    )
                                })
                            }
                            if (!it.contributeList.isNullOrEmpty()) {
                                list.add(TopContributionTitle(ResourceUtil.getString(R.string.family_reward_list_top_10_contribution)))
                                list.addAll(it.contributeList!!.map { reward ->
                                    FamilyRewardItem(
                                        rewardName = reward.name,
                                        rewardDesc = getRewardText(reward),
                                        dynamicResourceUrl = reward.effectResource?.resourceUrl,
                                        type = reward.effectResource?.animType,
                                        rewardImg = reward.rewardImg,
                                        showExtra = reward.showExtra
                                    )
                                })
                            }
                            if (!it.expList.isNullOrEmpty()) {
                                // The experience header carries this entry's name rather than a
                                // fixed string.
                                list.add(RewardExpItem(it.name))
                                list.addAll(it.expList!!.map { reward ->
                                    FamilyRewardItem(
                                        rewardName = reward.name,
                                        rewardDesc = getRewardText(reward),
                                        dynamicResourceUrl = reward.effectResource?.resourceUrl,
                                        type = reward.effectResource?.animType,
                                        rewardImg = reward.rewardImg,
                                        showExtra = reward.showExtra
                                    )
                                })
                            }
                        }
                    // The whole list is handed over and fully redrawn, because the layout can
                    // change anywhere when the config changes.
                    listAdapter.items = list
                    listAdapter.notifyDataSetChanged()
                }
                else -> {

                }
            }
        }
    }

    private fun getWeeklyConfig() {
        val list = mutableListOf<Any>()
        familyRankViewModel.getWeeklyConfig().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // Walks ranks by index 0 to 3, pairing parentRewardInfo and familyRewardInfo
                    // at the same index. getOrNull turns a missing index in either list into null
                    // instead of an exception.
                    it.data.let { configInfo ->
                        for (index in 0 until 4) {
                            val id = configInfo.parentRewardInfo?.getOrNull(index)?.rewards
                            val ce = configInfo.familyRewardInfo.getOrNull(index)?.rewards
                            // A rank title appears only if at least one side has rewards. For
                            // example, at index 1 with id empty and ce non-empty, the rows are
                            // "TOP2", the contribution heading and its items, with no placeholder.
                            if (!id.isNullOrEmpty() || !ce.isNullOrEmpty()) {
                                // The title comes from the loop index, not from a rank field;
                                // indexes 0 to 2 map to TOP1 to TOP3 and index 3 to "TOP4-10".
                                val topTitle =when(index) {
                                    0 -> "TOP1"
                                    1 -> "TOP2"
                                    2 -> "TOP3"
                                    else -> "TOP4-10"
                                }
                                list.add(FamilyRewardTopTitle(topTitle))
                            }
                            // The placeholder row comes before the id rewards, matching the season
                            // layout.
                            if (!id.isNullOrEmpty()) {
                                list.add(RewardPlaceholderItem)
                                list.addAll(id.map { reward ->
                                    reward.toRankItem()
                                })
                            }
                            if (!ce.isNullOrEmpty()) {
                                // This heading is a formatted string that embeds
                                // contributeExpThreshold, unlike the season heading, which has no
                                // argument.
                                list.add(TopContributionTitle(ResourceUtil.getString(R.string.family_reward_list_exp_value,
                                    configInfo.contributeExpThreshold)))
                                list.addAll(ce.map { reward ->
                                    reward.toRankItem()
                                })
                            }
                        }
                        // Assigned inside let, so the adapter is replaced only when a Success
                        // result arrives; other results leave the current rows as they are.
                        listAdapter.items = list
                        listAdapter.notifyDataSetChanged()
                    }
                }
                else ->{}
            }
        }
    }

    companion object {

        /**
         * Argument key shared by newInstance, which writes it, and familyRankType, which reads it.
         */
        private const val KEY_TYPE = "reward_type"

        /**
         * Used both as the grid's column count and as the span of every non-reward row; changing
         * it changes how many reward cells fit per row.
         */
        private const val SPAN_TITLE = 3

        private const val SPAN_ITEM = 1

        /**
         * Creates a fragment with its rank type stored as an int under KEY_TYPE. The type is read
         * back lazily and decides which config loadData requests.
         */
        fun newInstance(familyRankType: FamilyRankType): FamilyRewardFragment {
            val fragment = FamilyRewardFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, familyRankType.type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
