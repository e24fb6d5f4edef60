/*
 * Shows a recharge ranking screen with three parts: a header with the top three entries, a
 * scrolling list of everyone after them, and a pinned panel for the current user's rank, amount
 * and signature. Two LiveData sources are merged so the UI draws only after both have delivered a
 * value, and redraws on every later change of either. The first is the activity-scoped rank list
 * and the second is the fragment-scoped stat info. Scroll positions of the app bar and the list
 * set the alpha of the top and bottom masks. The eye icon toggles the user's recharge amount
 * visibility: a confirm dialog leads to a config update, and on success the local flag, the icon
 * and the shared rank view model change together.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.rank.RankListResult
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import activity.dp as dpInt
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.SwitchConfigValue
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRechargeRankBinding
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.solmedor.adapter.SolmeDorRechargeRankItemViewBinder
import com.lanlatix.weparty.rank.solmedor.viewmodel.SolmeDorViewModel
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class SolmeDorRechargeRankFragment : BaseFragment(R.layout.fragment_wealth_honor_recharge_rank) {

    private val binding by viewBinding(FragmentSolmeDorRechargeRankBinding::bind)

    /**
     * Fixed answers returned by the isLazyInit and isLazyLoad overrides below, which BaseFragment
     * reads.
     */
    private val isLazyInit = true
    private val isLazyLoad = false

    /**
     * Activity-scoped, so the rank list and the updateMyWealthChargeView change made after a
     * config update are shared with other fragments of the same activity.
     */
    private val rankListViewModel by activityViewModels<RankListViewModel>()

    /**
     * Can be null, as the safe calls in doUpdateUserConfig show; when it is null the visibility
     * toggle does nothing after confirmation.
     */
    private val userDecorViewModel by lazyUnsynchronized {
        ProfileModule.observeUserRelation(this)
    }

    /**
     * Fragment-scoped; its stat info supplies wealthLevelLimit, which decides whether the user's
     * signature panel is shown.
     */
    private val solmeDorViewModel by viewModels<SolmeDorViewModel>()

    /**
     * Holds only the entries after the first three; the top three are drawn into fixed header
     * views instead.
     */
    private val rankListAdapter: MultiTypeListAdapter<ItemDiffCallback> by lazyUnsynchronized {
        MultiTypeListAdapter(RewardListDiffCallback())
    }

    /**
     * Whether the current user's recharge amount is visible; written only through
     * setMyRechargeAmountVisibleUI and read to choose the dialog direction and to compute the new
     * state after a successful update.
     */
    private var isWealthChargeVisible = false

    override fun isLazyInit(): Boolean {
        return isLazyInit
    }

    override fun isLazyLoad(): Boolean {
        return isLazyLoad
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 本次请求到的RankList结果数据
        val latestRankListResult: MediatorLiveData<Pair<RankListResult, StatInfoFreqRes>> = MediatorLiveData()
        // Last value seen from each source, captured by the closures below; both stay null until
        // their source first emits.
        var rankListResult: RankListResult? = null
        var statInfoFreqRes: StatInfoFreqRes? = null
        // Emits only when both sides are present. For example, if the rank list arrives first
        // nothing is drawn; once stat info arrives the pair is emitted, and after that each new
        // value from either side is paired with the other side's last value.
        fun emitIfReady() {
            val tempRankListResult = rankListResult
            val tempStatInfoFreqRes = statInfoFreqRes
            if (tempRankListResult != null && tempStatInfoFreqRes != null) {
                latestRankListResult.setValue(tempRankListResult to tempStatInfoFreqRes)
            }
        }
        latestRankListResult.addSource(rankListViewModel.getRankListLiveData()) {
            rankListResult = it
            emitIfReady()
        }

        latestRankListResult.addSource(solmeDorViewModel.getStatInfoFreq()) {
            statInfoFreqRes = it
            emitIfReady()
        }
        // Tied to the view lifecycle so no UI update runs against a destroyed view while the
        // fragment instance lives on.
        latestRankListResult.observe(viewLifecycleOwner) {
            val rankListResultData = it.first
            val statInfoFreq = it.second
            val resultList = rankListResultData.rankList
            val mineRankInfo = rankListResultData.mineRankInfo
            updateMyRankUI(mineRankInfo, statInfoFreq)

            // 更新前三
            val topOneData = resultList.find { t -> t.userRank == 1 }
            updateTopThreeUI(
                topOneData, binding.avTop1,
                binding.nivTop1CountryFlag,
                binding.tvNameTop1,
                binding.tvTop1Amount,
                binding.uspvSignatureTop1,
                binding.wmpvTop1
            )

            val topTwoData = resultList.find { t -> t.userRank == 2 }
            updateTopThreeUI(
                topTwoData, binding.avTop2,
                binding.nivTop2CountryFlag,
                binding.tvNameTop2,
                binding.tvTop2Amount,
                binding.uspvSignatureTop2,
                binding.wmpvTop2
            )

            val topThreeData = resultList.find { t -> t.userRank == 3 }
            updateTopThreeUI(
                topThreeData, binding.avTop3,
                binding.nivTop3CountryFlag,
                binding.tvNameTop3,
                binding.tvTop3Amount,
                binding.uspvSignatureTop3,
                binding.wmpvTop3
            )
            // The list gets everything after the first three positions; with three or fewer
            // entries it receives an empty list.
            rankListAdapter.submitList(resultList.drop(3))
        }
    }

    override fun initViews() {
        super.initViews()
        // Top mask alpha follows how far the app bar has collapsed. For example, if 100dp is 300px
        // and the offset is -150, the alpha is 0.5. The binding check guards against callbacks
        // arriving after the view is gone.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!isViewBindingValid()) {
                return@OnOffsetChangedListener
            }
            val headerHeight = 100.dpInt
            val ratio = abs(verticalOffset).toFloat() / headerHeight
            val alpha = ratio
            binding.scrollMaskTop.alpha = alpha
        })

        binding.rvRank.apply {
            // Scroll range and height are only meaningful after layout, so the mask is computed
            // now if the list is already laid out. Otherwise it waits for the first layout, and
            // the listener removes itself so it runs once.
            if (this.isLaidOut && !this.isLayoutRequested) {
                updateScrollMaskBottom()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        updateScrollMaskBottom()
                    }
                })
            }
            // The bottom mask is recomputed on every scroll step so it fades as the end
            // approaches.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollMaskBottom()
                }
            })
        }

        // The binder must be registered before items arrive, or the adapter has no way to bind
        // RankListItemData rows.
        rankListAdapter.register(RankListItemData::class.java, SolmeDorRechargeRankItemViewBinder())

        binding.rvRank.apply {
            adapter = rankListAdapter
            addItemDecoration(SpaceItemDecoration(0, 92.dpInt, 0))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // The header background path is resolved to a full URL through the OSS service before
        // loading.
        binding.wavHeaderBg.loadUrl(ossService().getFullUrl(HEADER_BG_URL_PATH))

        binding.ivMySignatureEdit.onClick {
            Router.createRequest(requireContext(), "/signatureEdit")
                .start()
        }

        binding.ivMyRechargeAmountVisible.onClick {
            updateMyRechargeAmountVisible()
        }
    }

    /**
     * Fades the bottom mask as the list nears its end. The remainder is the content still below
     * the visible area. With a 300px mask, range 2000, height 1000 and offset 850, the remainder
     * is 150 and the alpha is 0.5. A remainder of 300 or more gives 1, and 0 or less gives 0.
     */
    private fun updateScrollMaskBottom() {
        val maskHeight = 100.dpInt
        binding.rvRank.apply {
            val range = computeVerticalScrollRange()
            // 如果滚动距离超出页面高度，则显示遮罩
            if (range <= height) {
                binding.scrollMaskBottom.alpha = 0f
                return
            }
            val offset = computeVerticalScrollOffset()
            val remainder = range - height - offset
            val alpha = when {
                remainder > 0 && remainder < maskHeight -> {
                    remainder.toFloat() / maskHeight
                }
                remainder <= 0 -> 0f
                else -> 1f
            }
            binding.scrollMaskBottom.alpha = alpha
        }
    }

    /**
     * Fills one top-three slot. Null data resets the amount, flag, name, avatar and signature pad
     * to placeholders. The avatar click is set before the userInfo check, so the profile opens
     * even when userInfo is missing.
     */
    private fun updateTopThreeUI(
        rankData: RankListItemData?,
        avatarView: AvatarView,
        flagView: NetworkImageView,
        nameView: UserNameTextView,
        amountTextView: AppCompatTextView,
        signaturePadView: UserSignaturePadView,
        wealthMarkProfileView: WealthMarkProfileView,
    ) {
        if (rankData == null) {
            amountTextView.setText("--")
            flagView.gone()
            nameView.setName("")
            avatarView.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            signaturePadView.gone()
            return
        }
        avatarView.setOnClickListener {
            Router.createRequest(requireContext(), "/userProfile")
                .putExtra("extra_uid", rankData.uid)
                .start()
        }
        val countryFlag = rankData.countryFlag
        if (!countryFlag.isNullOrEmpty()) {
            flagView.visible()
            flagView.setImageUrl(countryFlag)
        } else {
            flagView.gone()
        }
        val userInfo = rankData.userInfo
        if (userInfo == null) {
            avatarView.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            nameView.setName("")
            amountTextView.setText("***")
            return
        }
        // The amount shows only when the user allows it and the score is non-negative. For
        // example, a score of -1 or a wealthChargeView of false both give "***".
        val visibleRecharge = userInfo.wealthChargeView && rankData.rankScore >= 0
        amountTextView.setText(
            if (visibleRecharge)
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_recharge_dollar, rankData.rankScore.toString())
            else
                "***"
        )
        avatarView.setImageUrl(userInfo.url)
        nameView.setDisplayNameWithColor(userInfo)
        wealthMarkProfileView.setWealthMarks(userInfo.markList)
        val userWealthLevelInfo = userInfo.userWealthLevelInfo
        // The signature pad appears only when wealth level info is present.
        if (userWealthLevelInfo == null) {
            signaturePadView.gone()
        } else {
            signaturePadView.visible()
            signaturePadView.updateWealthLevel(userInfo.wealthLevel, userWealthLevelInfo.signatureUrl)
        }
    }

    /**
     * Fills the current user's panel. A null entry or a userRank of 0 shows "--" as the rank.
     * Unlike the top three, the amount here depends only on the score being non-negative.
     */
    private fun updateMyRankUI(myRankInfo: RankListItemData?, statInfo: StatInfoFreqRes) {
        if (myRankInfo == null) {
            binding.myRankText.setText("--")
            binding.myRechargeAmountText.setText("--")
            return
        }
        if (myRankInfo.userRank == 0) {
            binding.myRankText.setText("--")
        } else {
            binding.myRankText.setText(myRankInfo.userRank.toString())
        }

        val myRechargeDisplay = myRankInfo.rankScore
        binding.myRechargeAmountText.setText(
            if (myRechargeDisplay >= 0)
            ResourceUtil.getString(
                com.lanlatix.weparty.R.string.common_recharge_dollar,
                myRechargeDisplay.toString()
            )
            else
                "***"
        )
        // The avatar opens the user's own profile even when userInfo is missing, since this is set
        // before that check.
        binding.avMyAvatar.setOnClickListener {
            Router.createRequest(requireContext(), "/userProfile")
                .putExtra("extra_uid", myRankInfo.uid)
                .start()
        }
        val userInfo = myRankInfo.userInfo
        if (userInfo == null) {
            binding.tvMyName.setName("")
            binding.avMyAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            return
        }
        // 充值金额可见状态
        setMyRechargeAmountVisibleUI(userInfo.wealthChargeView)
        binding.tvMyName.setDisplayNameWithColor(userInfo)
        binding.avMyAvatar.setImageUrl(userInfo.url)
        binding.myNameplate.setWealthMarks(userInfo.markList, false)
        // The signature panel shows only at or above the stat info's level limit. For example,
        // with a limit of 5, level 5 shows it and level 4 hides it.
        if (userInfo.wealthLevel >= statInfo.wealthLevelLimit) {
            binding.clMySignature.visible()
        } else {
            binding.clMySignature.gone()
        }
        // The pad is updated even when its panel is hidden, so it is current if the level later
        // crosses the limit.
        binding.mySignaturePad.updateWealthLevel(
            userInfo.wealthLevel,
            userInfo.userWealthLevelInfo?.signatureUrl,
            true
        )
    }

    /**
     * Asks for the opposite of the current state: visible leads to CLOSE with the hide prompt, and
     * hidden leads to OPEN with the show prompt.
     */
    private fun updateMyRechargeAmountVisible() {
        val type = if (isWealthChargeVisible) {
            // 隐藏充值金额
            SwitchConfigValue.CLOSE.value
        } else {
            // 显示充值金额
            SwitchConfigValue.OPEN.value
        }
        CommonDialog.Builder()
            .content(
                ResourceUtil.getString(
                    if (type == SwitchConfigValue.OPEN.value) {
                        R.string.wealth_honor_recharge_rank_amount_visible_confirm
                    } else {
                        R.string.wealth_honor_recharge_rank_amount_hide_confirm
                    }
                )
            )
            .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
            .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .onPositive {
                // The config is written only after the user confirms; cancelling leaves everything
                // unchanged.
                doUpdateUserConfig(type)
            }
            .show(childFragmentManager)
    }

    /**
     * Each call observes its own returned LiveData. Only Result2.Success changes anything; the new
     * state is the negation of isWealthChargeVisible at callback time, and other results leave the
     * icon and flag as they were.
     */
    private fun doUpdateUserConfig(type: String) {
        userDecorViewModel?.updateUserConfig(DecorType.USER_CONFIG_WEALTH_CHARGE_VIEW, type)?.observe(
            viewLifecycleOwner
        ) {
            if (it is Result2.Success) {
                val updatedVisible = !isWealthChargeVisible
                setMyRechargeAmountVisibleUI(updatedVisible)
                // Pushes the new setting into the activity-scoped rank data so later list
                // emissions carry it.
                rankListViewModel.updateMyWealthChargeView(updatedVisible)
            }
        }
    }

    /**
     * The only writer of isWealthChargeVisible, so the flag and the eye icon always change
     * together.
     */
    private fun setMyRechargeAmountVisibleUI(visible: Boolean) {
        isWealthChargeVisible = visible
        if (visible) {
            // 显示充值金额
            binding.ivMyRechargeAmountVisible.setImageResource(R.drawable.wealth_honor_recharge_rank_amount_show_ic)
        } else {
            // 隐藏充值金额
            binding.ivMyRechargeAmountVisible.setImageResource(R.drawable.wealth_honor_recharge_rank_amount_hide_ic)
        }
    }

    companion object {

        /**
         * A relative path, turned into a full URL by ossService in initViews.
         */
        private const val HEADER_BG_URL_PATH = "/big_img/wealth_honor/recharge_rank_header_bg.mp4"

        fun newInstance(): SolmeDorRechargeRankFragment {
            return SolmeDorRechargeRankFragment()
        }
    }
}
