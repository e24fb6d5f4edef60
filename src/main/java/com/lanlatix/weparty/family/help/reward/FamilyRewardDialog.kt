/*
 * Lists reward details in a centered dialog. initViews sets up a vertical RecyclerView backed by a
 * multi-type adapter that renders RewardDetail rows. loadData observes the view model's rank board
 * LiveData and passes the items of each successful result to that same adapter. The view model is
 * scoped to this fragment and built by its factory, and resetWindowAttributes sets the window size
 * and dim.
 */
package com.lanlatix.weparty.family.help.reward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import app.common.data.Result2 as ApiResult
import core.LazyFactory
import data.RewardDetail
import databinding.DialogFamilyRewardBinding
import dimension.dp
import math.MathUtils
import viewbinder.RewardDetailViewBinder
import viewmodel.FamilyRankViewModelFactory

class FamilyRewardDialog : BaseDialogFragment(R.layout.dialog_family_reward) {

    private val binding by fragmentViewBinding(DialogFamilyRewardBinding::bind)

    /**
     * One adapter instance serves both the RecyclerView set up in initViews and the observer in
     * loadData, so submitted items land in the visible list.
     */
    private val rewardAdapterDetail by LazyFactory.create { MultiTypeListAdapter<RewardDetail>() }

    private val viewModel: FamilyRankTreeViewModel by viewModels { FamilyRankViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.rvList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rewardAdapterDetail
            // Registering the binder is what maps each RewardDetail item to its row view in this
            // adapter.
            rewardAdapterDetail.register(RewardDetail::class.java, RewardDetailViewBinder())
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The fragment itself is the lifecycle owner here. Only Success results reach the list, so
        // errors or other states leave the rows already shown unchanged.
        viewModel.rankBoardLiveData().observe(this) {
            if (it is ApiResult.Success) {
                rewardAdapterDetail.submitList(it.data.items)
            }
        }
    }

    // Sizes the dialog against the screen size, centered over a dimmed background.
    override fun resetWindowAttributes(window: Window) {
        val w: Int = DensityUtil.screenWidth()
        val h: Int = DensityUtil.screenHeight()
        // On a 1080 px wide screen, 0.98 of the width is 1058.4, which toInt truncates to 1058
        // before it goes to MathUtils.fit.
        window.setLayout(MathUtils.fit(350.dp, w.times(0.98f).toInt()), MathUtils.fit(400.dp, h.times(0.65f).toInt()))
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp: WindowManager.LayoutParams = window.getAttributes()
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.7f
        window.setAttributes(wlp)
    }
}
