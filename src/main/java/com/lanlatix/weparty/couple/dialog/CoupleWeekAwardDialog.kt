/*
 * Shows a centered dialog listing reward records from the couple view model in a one-column grid.
 * initViews attaches the lazily built layout manager and adapter to the RecyclerView and registers
 * the row type. loadData then observes the view model request and submits the mapped records to
 * that adapter. onCreate runs Router argument injection, and resetWindowAttributes sizes the
 * window and dims what lies behind it.
 */
package com.lanlatix.weparty.couple.dialog

import app.couple.adapter.CoupleItemDiffCallback
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleWeeklyRewardAdapter
import com.lanlatix.weparty.couple.adapter.GridSpacingItemDecoration
import com.lanlatix.weparty.couple.data.CoupleRewardInfoData
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult
import app.common.data.LazyUtils
import app.common.data.Result2 as Result
import databinding.DialogCoupleWeekAwardBinding
import app.common.net.ApiResponse

class CoupleWeekAwardDialog : BaseDialogFragment(R.layout.dialog_couple_week_award) {

    private val binding by viewBinding(DialogCoupleWeekAwardBinding::bind)

    private val coupleViewModel by viewModels<CoupleViewModel>() {
        CoupleViewModelFactory()
    }

    override val fgTag: String = "SendPackageGoodDialog"

    /**
     * 背包信息
     */
    var packageInfo: UserPackageInfo? = null

    private val listAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter(CoupleItemDiffCallback())
    }

    private val gridLayoutManager by LazyUtils.lazyUnsynchronized {
        // A span count of 1 makes the grid lay out one item per row, like a vertical list.
        GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
    }

    override fun initViews() {
        super.initViews()
        binding.rv.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration())
            // Without an item animator, rows are not animated when submitList swaps the list.
            itemAnimator = null
        }
        // Rows of CoupleRewardInfoData are bound by CoupleWeeklyRewardAdapter; the type must be
        // registered before a list containing it is submitted.
        listAdapter.register(CoupleRewardInfoData::class.java, CoupleWeeklyRewardAdapter())
        binding.ivBack.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        coupleViewModel.getCommonActivityRewardInfo(1).observe(viewLifecycleOwner) {
            // Results other than Success are ignored, so the current rows stay on screen.
            if (it is Result.Success) {
                val address: ApiResponse<CoupleAwardResult> = it.data
                val data = address.data ?: return@observe
                val list = mutableListOf<CoupleRewardInfoData>()
                // Each record is wrapped in one CoupleRewardInfoData, so three records give three
                // rows; null records submit an empty list, which clears the rows.
                data.records?.run {
                    forEach {
                        list.add(CoupleRewardInfoData(it))
                    }
                }
                listAdapter.submitList(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val lp = window.attributes
        // The width is 303dp converted to pixels, and the height follows the content.
        window.setLayout(DensityUtil.dp(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        // The attributes are assigned back so the gravity and dim changes take effect.
        window.attributes = lp
    }

}
