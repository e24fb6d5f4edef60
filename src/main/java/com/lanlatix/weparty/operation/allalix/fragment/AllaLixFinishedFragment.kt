/*
 * Shows a finished screen with a list of top users and three rows for the user's own rank, points
 * and reward. initViews sets the close button, the row labels and the list once. observeViewModel
 * then refreshes the list and the row values each time the view model's flow data changes.
 * Closing, by the button or by any key, goes through viewModel.notifyError.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import app.util.click.setClickListener as click
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.operation.R
import app.ui.binding.TalriLixBinding
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeDiffCallback
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeUser
import com.lanlatix.weparty.operation.allalix.data.AllaLixDataBase
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import allalix.ui.RedEnvelopeUserAdapter

class AllaLixFinishedFragment : BaseAllaLixFlowFragment(
    layoutId = R.layout.fragment_super_rocket_finished
) {

    /**
     * Has no members; instances are made with the constructor.
     */
    companion object

    val binding by viewBindings(TalriLixBinding::bind)

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<AllaLixDataBase>(RedEnvelopeDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.click {
            viewModel.notifyError()
        }
        // The three rows reuse one included layout, so only their labels differ. The labels are
        // set once here; the values follow the flow data.
        binding.layoutRank.title.text = ResourceUtil.getString(R.string.operation_super_rocket_my_rank)
        binding.layoutPoint.title.text = ResourceUtil.getString(R.string.operation_super_rocket_my_point)
        binding.layoutReward.title.text = ResourceUtil.getString(R.string.operation_super_rocket_my_reward)
        // Unlike the claimed screen, rows here use RedEnvelopeUserAdapter, and the list has no
        // item decoration.
        listAdapter.register(RedEnvelopeUser::class.java, RedEnvelopeUserAdapter())
        binding.rvList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.flowLiveData.observe(viewLifecycleOwner) {
            // topUsers is submitted only when present, so a null list keeps the rows already
            // shown.
            it?.topUsers?.let { users ->
                listAdapter.submitList(users)
            }
            // The rows' values come from the user's own entry; a missing one leaves them empty.
            val selfInfo = it?.selfInfo
            // Each value is shown as its plain string, e.g. a rankRate of 3 shows "3"; no suffix
            // or formatting is added.
            binding.layoutRank.content.text = selfInfo?.rankRate?.toString()
            binding.layoutPoint.content.text = selfInfo?.score?.toString()
            binding.layoutReward.content.text = selfInfo?.num?.toString()
        }
    }

    /**
     * Any key, back included, calls notifyError and returns true, so the key is reported as
     * handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.notifyError()
        return true
    }
}
