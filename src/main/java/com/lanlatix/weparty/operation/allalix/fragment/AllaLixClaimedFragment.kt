/*
 * Shows a claim result screen in one of two looks, chosen by the page tag in the view model's flow
 * data. initViews wires the close button and the user list once. observeViewModel then fills the
 * list and switches the header views for a successful or a missed claim each time the flow data
 * changes. Closing, by the button or by any key, goes through viewModel.notifyError.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import activity.dp
import activity.dp as dpInt
import activity.setGone as gone
import activity.setVisible as visible
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import app.util.click.setClickListener as click
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.operation.R
import app.ui.binding.RedPacketDialogBinding
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeDiffCallback
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeUser
import com.lanlatix.weparty.operation.allalix.data.AllaLixDataBase
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import app.ui.decoration.SpaceItemDecoration
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import allalix.ui.RedEnvelopeUserAdapter2

class AllaLixClaimedFragment : BaseAllaLixFlowFragment(
    layoutId = R.layout.fragment_super_rocket_claimde
) {

    companion object {
        fun create() = AllaLixClaimedFragment()
    }

    val binding by viewBindings(RedPacketDialogBinding::bind)

    /**
     * Built on first use in initViews; the diff callback lets each submitted list be compared with
     * the current one.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<AllaLixDataBase>(RedEnvelopeDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.click {
            viewModel.notifyError()
        }
        // RedEnvelopeUser items are shown by RedEnvelopeUserAdapter2, the only type registered in
        // this fragment.
        listAdapter.register(RedEnvelopeUser::class.java, RedEnvelopeUserAdapter2())
        binding.rvList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(12.dpInt, 12.dpInt, 12.dpInt))
            // With no item animator, list updates from each new flow value redraw in place.
            itemAnimator = null
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Runs on every emission while the view exists; topUsers is submitted only when present,
        // so a null list keeps the previous rows.
        viewModel.flowLiveData.observe(viewLifecycleOwner) {
            it?.topUsers?.let { users ->
                listAdapter.submitList(users)
            }
            val allaLixPage = it.pageType
            val selfInfo = it.selfInfo

            // Only the two claimed tags change the header; any other page tag leaves the views as
            // they were and updates just the list.
            if (allaLixPage == AllaLixPage.CLAIMED_SUCCESS.viewTag) {
                binding.tvTotalCoins.visible()
                binding.tvTotalCoins.text = selfInfo?.score?.toString()
                binding.ivCongratulation.visible()
                // Missing values fall back to 0; e.g. num 8 and hitRate 25 give "8" and "25%",
                // which are formatted into the reward string.
                val num = (selfInfo?.num ?: 0L).toString()
                val hitRate = "${selfInfo?.hitRate ?: 0L}%"
                val content = ResourceUtil.getString(R.string.operation_super_rocket_finish_reward_desc, num, hitRate)
                val span = SpannableStringBuilder(content).apply {
                    // Bolds the first place where each value occurs in the formatted text; with
                    // "8" and "25%", the spans cover exactly those characters.
                    setSpanSafe(StyleSpan(Typeface.BOLD), content.indexOf(num), content.indexOf(num) + num.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpanSafe(StyleSpan(Typeface.BOLD), content.indexOf(hitRate), content.indexOf(hitRate) + hitRate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvRewardDesc.text = span
            } else if (allaLixPage == AllaLixPage.CLAIMED_MISSED.viewTag) {
                // The layout params are read, changed and set back so that the view lays out again
                // with the image raised by 42dp.
                binding.ivRedPacket.layoutParams = (binding.ivRedPacket.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = (-42).dpInt
                }
                binding.ivRedPacket.setImageResource(R.drawable.opt_super_rocket_start_top_empty)
                binding.tvTotalCoins.gone()
                binding.ivCongratulation.gone()
                binding.tvSorry.visible()
                binding.tvRewardDesc.apply {
                    // dp yields pixels, so the size is passed as COMPLEX_UNIT_PX to keep the text
                    // at 16dp on any density.
                    setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 16.dp.toFloat())
                    setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF))
                    text = ResourceUtil.getString(R.string.operation_super_rocket_start_miss_desc)
                }
            }
        }
    }

    /**
     * Every key, back included, calls notifyError and returns true, so the key is reported as
     * handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.notifyError()
        return true
    }
}
