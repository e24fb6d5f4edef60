/*
 * Shows a daily sign-in reward dialog that fills the whole window with a dimmed, transparent
 * background. loadData asks the shared SignInViewModel for the rewards, passing the two public
 * fields through. If the user has already signed in, the dialog goes straight to today's reward.
 * Otherwise the rewards fill a four-column grid, and the sign-in button calls signIn. A successful
 * sign-in swaps the grid for the reward panel and plays an extra animation.
 */
package com.lanlatix.weparty.operation.teltevio.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.teltevio.datasource.local.TelteVioLocalService
import com.lanlatix.weparty.operation.teltevio.viewmodel.SignInViewModel
import com.lanlatix.weparty.widget.skin.skinObserveData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import databinding.FragmentSignInRewardBinding
import diff.DailyTelteVioDiffer
import activity.setVisible as show
import app.viewmodel3.ViewModelFactory
import app.util.resource.ResourceUtil
import signin.DailyTelteVioAdapter
import viewmodel.ToastHelper

class SignRewardDialog: BaseDialogFragment(R.layout.fragment_sign_in_reward) {

    private val binding by viewBinding(FragmentSignInRewardBinding::bind)

    /**
     * This and isSignIn are passed unchanged to getDailySignInRewards in loadData. Nothing inside
     * this class writes either of them.
     */
    var rewardsInfoList: List<DailySignInRewardsInfo>? = null

    var isSignIn: Boolean? = false

    /**
     * This blocks repeat taps while a sign-in request is running. It is set back to true only on
     * failure, so after a success the button does nothing more.
     */
    private var canSignIn = true

    private val listAdapter: MultiTypeListAdapter<DailySignInRewardsInfo> by lazyUnsynchronized { MultiTypeListAdapter(DailyTelteVioDiffer()) }

    private val signInViewModel by viewModels<SignInViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory() }
    )

    override val fgTag: String
        get() = "TelteVioDialog"

    override fun initViews() {
        super.initViews()
        // Tapping anywhere on the root view closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
        // These empty listeners take clicks on the card area, so taps on the card do not reach the
        // root and close the dialog.
        binding.ivTop.setOnClickListener { }
        binding.vContentBg.setOnClickListener { }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSignIn.setOnClickListener { signIn() }
        listAdapter.register(DailySignInRewardsInfo::class.java, DailyTelteVioAdapter(viewLifecycleOwner))
        // Normal days take one of four columns and a bigSurprise item takes two. For example, six
        // normal items and then one big surprise fill the first row with four items, and the
        // second row with two items plus the big surprise.
        val gridLayoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The big surprise reward takes two columns
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter.currentList.getOrNull(position) as DailySignInRewardsInfo
                return if (item.bigSurprise) {
                    2
                } else 1
            }
        }
        binding.rvReward.adapter = listAdapter
        binding.rvReward.layoutManager = gridLayoutManager
        binding.ivTop.observeSkin(viewLifecycleOwner, skinObserveData())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show time is stored as the dialog is created, before Router.inject runs.
        TelteVioLocalService.lastShowRewardTime = System.currentTimeMillis()
        Router.inject(this)
    }

    override fun loadData() {
        super.loadData()
        // The result is observed with the view lifecycle. A success renders the content and a
        // failure shows a toast.
        val result = signInViewModel.getDailySignInRewards(isSignIn, rewardsInfoList)
        result.observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    showContent(it.data.isSignIn, it.data.rewardsInfoList)
                }
                is Result2.Failure -> ToastHelper.showFailure(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * This runs from onStart, when the dialog window exists. It returns quietly if there is no
     * dialog or window.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(R.style.SignInDialogAnim)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attrs = window.attributes
        attrs.gravity = Gravity.CENTER
        attrs.dimAmount = 0.7f
        window.attributes = attrs
    }

    private fun showContent(isSignIn: Boolean, rewardsInfoList: List<DailySignInRewardsInfo>) {
        // If the user has signed in but no item is flagged today, nothing changes and the grid
        // stays empty.
        if (isSignIn) {
            val todayRewardInfo = rewardsInfoList.getTodayRewardInfo()
            todayRewardInfo ?: return
            showReward(todayRewardInfo)
        } else {
            listAdapter.setItems(rewardsInfoList)
        }
    }

    /**
     * This hides the grid and fades in the receive panel, growing it from 70% to full scale over
     * 200 ms. Only signIn passes needAnim as true, which adds the svga asset animation.
     */
    private fun showReward(rewardsInfo: DailySignInRewardsInfo, needAnim: Boolean = false) {
        binding.clContent.visibility = View.GONE
        binding.clReceiveContent.alpha = 0F
        binding.clReceiveContent.scaleX = 0.7f
        binding.clReceiveContent.scaleY = 0.7f
        binding.clReceiveContent.visibility = View.VISIBLE
        binding.clReceiveContent.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1F)
            .setDuration(200)
            .start()
        binding.ivReward.setImageUrl(rewardsInfo.url)
        binding.tvRewardGet.text = ResourceUtil.getString(R.string.operation_sign_reward_desc, rewardsInfo.rewardDesc)
        if (needAnim) {
            binding.svgaReward.show()
            binding.svgaReward.setAsset("operation_sign_in_reward.svga")
        }
    }

    private fun signIn() {
        if (!canSignIn) return
        canSignIn = false
        // If a success has no item flagged today, no reward is shown and canSignIn stays false.
        signInViewModel.signIn().observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> it.data.getTodayRewardInfo()?.let { rewardsInfo -> showReward(rewardsInfo, true) }
                is Result2.Failure -> {
                    canSignIn = true
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    /**
     * This returns the first item whose today flag is set, or null if none is.
     */
    private fun List<DailySignInRewardsInfo>.getTodayRewardInfo(): DailySignInRewardsInfo? {
        return firstOrNull { it.today }
    }
}
