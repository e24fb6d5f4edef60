/*
 * Shows either the user's own family rank row or an empty-state text under a rank list. Two paths
 * toggle the same pair of views: the observer on the family info LiveData, and showMyRank, which
 * the host calls when rank data arrives. Whichever of them runs last decides what is visible.
 */
package com.lanlatix.weparty.family.home.comp

import activity.setGone as gone
import activity.setVisible as visible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.family.databinding.MyFamilyRankBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import family.events.FamilyEventListener
import family.viewmodel.FamilyViewModelFactory

/**
 * 我的家族排行榜
 */
class MyFamilyRankComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MyFamilyRankBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model comes from the host activity's store, so it is shared with other components
     * of that activity. hostActivity must be non-null when the view model is first read in
     * onCreate.
     */
    private val familyInfoViewModel by createViewModelLazy(
        FamilyInfoViewModel::class,
        { hostActivity!!.viewModelStore },
        { FamilyViewModelFactory() })

    private fun observeViewModel() {
        // When family info is non-null, the rank row is shown even before showMyRank has supplied
        // rank data.
        familyInfoViewModel.familyInfoLiveData.observe(viewLifecycleOwner) { info ->
            binding.myFamilyRank.isVisible = info != null
            binding.tvEmptyText.isVisible = info == null
        }
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    /**
     * If rankInfo is null, the row is hidden. The empty text then shows only when the user has no
     * family in FamilyModule; otherwise both views stay hidden.
     */
    fun showMyRank(rankInfo: FamilyRankInfo?, listener: FamilyEventListener?) {
        if (rankInfo != null) {
            binding.myFamilyRank.visible()
            binding.tvEmptyText.gone()
            binding.myFamilyRank.setData(rankInfo, listener, false)
        } else {
            binding.myFamilyRank.gone()
            if (FamilyModule.mineFamilyInfo == null) {
                binding.tvEmptyText.visible()
            } else {
                binding.tvEmptyText.gone()
            }
        }
    }
}
