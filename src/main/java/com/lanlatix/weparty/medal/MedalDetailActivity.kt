/*
 * Shows one medal's details with a horizontal strip of its levels, driven by MedalDetailViewModel.
 * Router injection fills medalData and medalList from the launch intent, and loadMedalDetail
 * passes them to the view model. Three LiveData streams come back: the selected medal refreshes
 * the medal view, texts and action button; the level list refills the adapter; and a pending
 * position scrolls the strip. Tapping a level calls onItemSelected, which hands the choice back to
 * the view model.
 */
package com.lanlatix.weparty.medal

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.SpacingItemDecoration
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableEndRtl
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.layoutmanager.CenterLayoutManager
import medal.databinding.ActivityMedalDetailBinding
import medal.item.MedalSelectionState
import com.lanlatix.weparty.medal.viewbinder.MedalListViewBinder
import com.lanlatix.weparty.medal.viewmodel.MedalDetailViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalType
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class MedalDetailActivity : BaseActivity(), MedalListViewBinder.Listener {
    companion object {
        const val EXTRA_MEDAL_DATA = "extra_medal_data"
    }

    /**
     * Filled by Router injection from the EXTRA_MEDAL_DATA extra; it is null when that extra is
     * absent or of another type.
     */
    var medalData: MedalData? = null

    var medalList: ArrayList<MedalData>? = null

    /**
     * NONE mode skips locking, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMedalDetailBinding.inflate(layoutInflater) }

    private var adapter = MultiTypeAdapter()
    private val viewModel by viewModels<MedalDetailViewModel>()

    override fun onPreCreate() {
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)
        binding.topBar.apply {
            // The translucent status bar lets content draw beneath it, so the top bar is pushed
            // down by the status bar height.
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = StatusBarUtil.getStatusBarHeight(this@MedalDetailActivity)
            layoutParams = params
        }

        // The binder gets this activity as its listener, so level taps reach onItemSelected.
        adapter.register(MedalSelectionState::class.java, MedalListViewBinder(this))
        binding.rvMedalLevel.apply {
            adapter = this@MedalDetailActivity.adapter
            layoutManager = CenterLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(
                DensityUtil.dp2px(16f),
                DensityUtil.dp2px(24f),
                DensityUtil.dp2px(17f),
                DensityUtil.dp2px(17f),
            ))
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.medalSelection.observe(this) { detail ->
            detail.medalData.apply {
                binding.vMedalView.setMedal2(level, userSubLevel, url, dynamicUrl)
                binding.tvMedalName.text = name
                binding.tvMedalDesc.text = getDescStr()
                // Only activity-type medals show the expiry icon; passing 0 clears an icon left
                // over from a previously selected medal.
                if (detail.medalData.type == MedalType.ACTIVITY.type) {
                    binding.tvMedalExp.setCompoundDrawableEndRtl(R.drawable.ic_medal_expire_time)
                } else {
                    binding.tvMedalExp.setCompoundDrawableEndRtl(0)
                }
                binding.tvMedalExp.text = expStr
            }
            // Clearing the listener keeps a share handler set for an earlier owned level from
            // firing on this unowned one.
            if (!detail.own) {
                // 暂未获得
                binding.tvMedalDetailAction.isEnabled = false
                binding.tvMedalDetailAction.alpha = 0.3f
                binding.tvMedalDetailAction.setText(R.string.medal_detail_not_achieve)
                binding.tvMedalDetailAction.setOnClickListener(null)
            } else {
                binding.tvMedalDetailAction.isEnabled = true
                binding.tvMedalDetailAction.alpha = 1.0f
                binding.tvMedalDetailAction.setText(R.string.medal_detail_share)
                // The share screen receives the selected medal under the same EXTRA_MEDAL_DATA
                // key.
                binding.tvMedalDetailAction.setOnClickListener {
                    // 分享
                    Router.instance.build(this@MedalDetailActivity, "/medal_share")
                        .withParcelable(EXTRA_MEDAL_DATA, detail.medalData)
                        .navigate()
                }
            }

        }
        viewModel.levelList.observe(this) { list ->
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        viewModel.selectedPositionData.observePending(this) { position ->
            binding.rvMedalLevel.apply {
                // The scroll is deferred by 100 ms rather than run at once, so a freshly set level
                // list can be laid out before CenterLayoutManager scrolls to the position.
                postDelayed ({
                    binding.rvMedalLevel.smoothScrollToPosition(position)
                }, 100)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Depends on injection in beforeCreate having set both fields; either may still be null
        // and is passed on unchanged.
        viewModel.loadMedalDetail(medalData, medalList)
    }

    override fun onItemSelected(position: Int, item: MedalSelectionState) {
        viewModel.chooseMedalLevel(position, item)
    }
}
