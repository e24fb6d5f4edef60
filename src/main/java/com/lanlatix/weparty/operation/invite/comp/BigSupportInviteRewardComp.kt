/*
 * Drives the reward detail card of the big-support invite screen: it fills a horizontally
 * scrolling reward list and a "remaining of total" packages line from the shared view model's info
 * data, and opens the reward record dialog on tap. onCreate first sets up the list and its
 * background, then subscribes, so the adapter is registered before any items arrive. Each emission
 * replaces the whole list and rewrites the count text.
 */
package com.lanlatix.weparty.operation.invite.comp

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import activity.intToInt
import app.reward.adapter.RewardAdapter
import app.reward.model.BigSupportInviteRewardItemData
import app.ui.binding.RewardDetailBinding
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.layoutmanager.ScrollLinearLayoutManager
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel

class BigSupportInviteRewardComp(lifecycleOwner: LifecycleOwner, private val binding: RewardDetailBinding) :
    ViewComponent(lifecycleOwner) {

    private val viewModel by viewModels<BigSupportInviteViewModel>()

    private val adapter = MultiTypeAdapter()

    private fun setupViews() {
        // Mirrored layouts get their own background drawable so the card's shape follows the
        // reading direction.
        if (DensityUtil.isRtl()) {
            binding.clRewardDetail.setBackgroundResource(R.drawable.operation_big_support_invite_reward_detail_rtl_bg)
        } else {
            binding.clRewardDetail.setBackgroundResource(R.drawable.operation_big_support_invite_reward_detail_bg)
        }
        // Items of this data class are bound by RewardAdapter, which is sized from the screen
        // width.
        adapter.register(BigSupportInviteRewardItemData::class.java, RewardAdapter(DensityUtil.screenWidth()))
        binding.rvRewards.adapter = adapter
        binding.rvRewards.layoutManager = ScrollLinearLayoutManager(requireHostActivity(), LinearLayoutManager.HORIZONTAL, false).apply {
            // The speed scales with screen density, e.g. 3 × 2.0 density gives 6.
            setSpeed(3 * DensityUtil.displayMetrics().density)
        }
        binding.rvRewards.addItemDecoration(EdgeSpacingDecoration(8f, 12f, 12f))
        binding.clRewardDetail.setOnClickListener {
            showRecordDialog()
        }
    }

    private fun observeViewModel() {
        viewModel.infoLiveData.observe(viewLifecycleOwner) { data ->
            val rewardList = data?.rewardItemList ?: emptyList()
            setRewardList(rewardList)
            showRecordCount(data?.remainingPackageNum ?:0, data?.packageNum ?: 0)
            viewModel.triggerRefresh()

        }
    }

    fun showRecordCount(remainingPackageCount :Int, totalPackageCount: Int) {
        val targetScores = remainingPackageCount
        val totalScores = totalPackageCount
        val text = ResourceUtil.getString(R.string.operation_big_support_invite_record_count, targetScores.toString(), totalScores.toString())
        val spannableStringBuilder = SpannableStringBuilder(text)
        val targetScoresstr = targetScores.toString()
        // Only the first match is styled, so with remaining 3 the span covers the first "3" in the
        // formatted text, one character long. When remaining equals total, the earlier of the two
        // copies gets the style, and if the digits are not found the text is shown plain.
        val startIndex = text.indexOf(targetScoresstr)
        // Highlight the remaining count inside the formatted text
        if (startIndex >= 0) {
            val targetScoresColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFC7AF34)
            spannableStringBuilder.setBuilderSpanSafe(
                ForegroundColorSpan(targetScoresColor),
                startIndex,
                startIndex + targetScoresstr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setBuilderSpanSafe(
                AbsoluteSizeSpan(14.intToInt()),
                startIndex,
                startIndex + targetScoresstr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRewardDetail.text = spannableStringBuilder
    }

    fun setRewardList(list: List<BigSupportInviteRewardItemData>) {
        adapter.setItems(list)
        // The full reset redraws every item after the list is swapped.
        adapter.notifyDataSetChanged()
    }

    fun showRecordDialog() {
        // Nothing is shown when the component has no host fragment. Using its child fragment
        // manager ties the dialog to that fragment.
        fragment?.let {
            val fragmentManager = it.childFragmentManager
            val rewardRecordDialog = BigSupportRewardRecordDialog::class.java.newInstance()
            rewardRecordDialog.arguments = null
            rewardRecordDialog.show(fragmentManager)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    companion object
}
