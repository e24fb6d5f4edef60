/*
 * Shows the honor palace page: a background animation, three top-rank components and a share
 * button that appears only when the current user's rank resolves to a top type. initComponents
 * registers one HonorPalaceTopComp per TOP_1, TOP_2 and TOP_3 slot. initViews sets up the
 * background player and moves the share button below the status bar. observeViewModel re-runs
 * updateUI on each rank list emission, and updateUI rebinds the share click with that update's
 * data.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.effect.anim.AnimExtraConfig
import app.log.Logger3 as Logger
import activity.setVisibleIf
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentHonorPalaceBinding
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.solmedor.comp.HonorPalaceTopComp
import com.lanlatix.weparty.rank.solmedor.constants.HonorPalaceTopType
import solmedor.assets.palaceBgVideoUrl

/**
 * 财富荣耀 - 荣耀殿堂Fragment
 */
class HonorPalaceFragment : BaseFragment(R.layout.fragment_honor_palace) {

    companion object {
        private const val TAG = "HonorPalaceFragment"

        fun newInstance() = HonorPalaceFragment()
    }

    private val binding by viewBinding(FragmentHonorPalaceBinding::bind)

    /**
     * Scoped to the activity, so rank data loaded by the activity or sibling fragments drives this
     * page.
     */
    private val rankListViewModel by activityViewModels<RankListViewModel>()

    private fun updateUI() {
        val mineData = rankListViewModel.getRankListLiveData().value?.mineRankInfo
        // userRank is shifted down by one before lookup, so userRank 1 calls fromRank(0). The
        // result is null when mineRankInfo or userRank is null or fromRank yields null, and the
        // share button is then hidden.
        val honorTopType = mineData?.userRank?.minus(1)?.let { HonorPalaceTopType.fromRank(it) }
        binding.ivShare.setVisibleIf(honorTopType != null)
        // The listener is replaced on every update and captures that update's mineData and
        // honorTopType, so a click always shares the latest values.
        binding.ivShare.setOnClickListener {
            val shareDialog =
                Router.instance.createInstanceByPath("/solmeDor/honorTopShareDialog") as BaseDialogFragment?
            if (shareDialog != null) {
                shareDialog.arguments = Bundle().apply {
                    putSerializable("extra_share_top_type", honorTopType)
                    putParcelable("extra_share_data", mineData)
                }
                shareDialog.show(childFragmentManager)
            }
        }
    }

    override fun initComponents() {
        super.initComponents()

        HonorPalaceTopComp(this, binding.vTop1, HonorPalaceTopType.TOP_1).register()
        HonorPalaceTopComp(this, binding.vTop2, HonorPalaceTopType.TOP_2).register()
        HonorPalaceTopComp(this, binding.vTop3, HonorPalaceTopType.TOP_3).register()
    }

    override fun initViews() {
        super.initViews()

        binding.vBg.setConfig(
            AnimExtraConfig(
                -1,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        )
        binding.vBg.setListener(object : PlayerListener {
            override fun onError(errorCode: String) {
                super.onError(errorCode)
                // On playback failure, fall back to a static drawable background and log the error
                // code.
                binding.vBg.setBackgroundResource(R.drawable.rank_wealth_honor_palace_bg)
                Logger.log(TAG, "initViews, play bg anim onPlayError:$errorCode")
            }
        })
        binding.vBg.setFileInnerOf(palaceBgVideoUrl)

        val statusBarHeight = DensityUtil.getStatusBarHeight(requireActivity())
        // Adds the status bar height to whatever top margin the layout already defines, rather
        // than replacing it.
        binding.ivShare.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin += statusBarHeight }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The observer ignores the emitted value and lets updateUI read the current LiveData
        // value; viewLifecycleOwner stops delivery once the view is destroyed.
        rankListViewModel.getRankListLiveData().observe(viewLifecycleOwner) { updateUI() }
    }
}
