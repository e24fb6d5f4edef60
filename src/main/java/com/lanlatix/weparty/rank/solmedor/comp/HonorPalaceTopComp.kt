/*
 * Draws one top slot of an honor ranking from a RankListViewModel taken from the host activity's
 * store, so every component in that activity shares the same instance. onCreate starts observing
 * the rank list, and each emission runs updateUI. updateUI picks the entry at topType.rank, sorts
 * it into a UIStatus, chooses which item to show, fills the binding and sets the click listeners
 * again. updateStatusViews switches the placeholder and mystery views for the chosen status and
 * dims the slot for the viewer's own anonymous entry.
 */
package com.lanlatix.weparty.rank.solmedor.comp

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R as WeCommonR
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.solmedor.constants.HonorPalaceTopType
import app.rank.binding.VComSolmeDorProfileBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
import activity.setVisibleIf

class HonorPalaceTopComp(lifecycleOwner: LifecycleOwner, private val viewBinding: VComSolmeDorProfileBinding, private val topType: HonorPalaceTopType): ViewComponent(lifecycleOwner) {
    /**
     * The four display states that updateUI picks from the rank entry and that updateStatusViews
     * turns into view visibility.
     */
    enum class UIStatus {
        NORMAL,
        ME_IS_MYSTERY,
        OTHER_IS_MYSTERY,
        VACANT
    }

    /**
     * The lazy delegate reads hostActivity with !!, so the first access, from onCreate, needs a
     * host activity or it throws.
     */
    private val viewModel by createViewModelLazy(RankListViewModel::class, { hostActivity!!.viewModelStore }, null)

    override fun onCreate() {
        super.onCreate()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emission redraws the whole slot, click listeners included, for as long as
        // viewLifecycleOwner is active.
        viewModel.getRankListLiveData().observe(viewLifecycleOwner) { updateUI() }
    }

    private fun updateUI() {
        val likeUids = viewModel.getRankListLiveData().value?.likeUidList
        // getOrNull makes a short list give VACANT instead of throwing; for example, index 2 on a
        // two-item list gives null.
        val rankListItem = viewModel.getRankListLiveData().value?.rankList?.getOrNull(topType.rank)
        val minerRankItem = viewModel.getRankListLiveData().value?.mineRankInfo

        val uiStatus = when {
            rankListItem == null -> {
                UIStatus.VACANT
            }
            // 神秘人（匿名）用户的 uid
            rankListItem.userInfo?.uid == -999L -> {
                // When the anonymous entry belongs to the viewer, the details shown come from
                // mineRankInfo instead of the masked list entry.
                if (rankListItem.userInfo?.isMyself == true) {
                    UIStatus.ME_IS_MYSTERY
                } else {
                    UIStatus.OTHER_IS_MYSTERY
                }
            }
            else -> {
                UIStatus.NORMAL
            }
        }

        // 实际显示的数据
        val displayItem = if (uiStatus == UIStatus.ME_IS_MYSTERY) minerRankItem else rankListItem

        val displayUserInfo = displayItem?.userInfo
        val displayUid = displayUserInfo?.uid
        // Liked needs a non-null, non-zero uid that appears in likeUidList; a null like list
        // counts as not liked.
        val isLiked = displayUid != null && displayUid != 0L && likeUids?.contains(displayUid) == true

        updateStatusViews(uiStatus)
        viewBinding.ivBg.setImageResource(topType.bgResId)
        // 用户头像
        viewBinding.vAvatar.setImageUrl(displayUserInfo?.url)
        // 国家地区
        val displayFlag = when {
            // An empty or null flag on the user falls back to the item's countryFlag.
            displayUserInfo?.flag.isNullOrEmpty() -> displayItem?.countryFlag
            else -> displayUserInfo?.flag
        }
        viewBinding.ivFlag.setImageUrl(displayFlag)
        viewBinding.tvName.setNameWithColor(displayUserInfo)
        // 财富等级签名
        viewBinding.ivSign.setSignatureUrl(displayUserInfo?.userWealthLevelInfo?.signatureUrl)
        // 徽章墙
        val showBadWall = uiStatus in listOf(UIStatus.NORMAL, UIStatus.ME_IS_MYSTERY)
        // Marks are passed only for NORMAL and ME_IS_MYSTERY; the other states get a null list and
        // false.
        viewBinding.ivNameplate.setWealthMarks(when {
            showBadWall -> displayUserInfo?.markList
            else -> null
        }, showBadWall)
        // 充值金额
        val rankScore = displayItem?.rankScore
        // The amount shows only when the score is non-negative, the user's wealthChargeView is
        // true and the slot is not someone else's anonymous entry. A score of 120 fills the
        // recharge string with "120", and -1 shows "***".
        viewBinding.tvAmount.text = when {
            rankScore != null && rankScore >= 0
                    && displayUserInfo?.wealthChargeView == true
                    && uiStatus != UIStatus.OTHER_IS_MYSTERY -> ResourceUtil.getString(WeCommonR.string.common_recharge_dollar, rankScore.toString())
            else -> "***"
        }
        // 荣衔备注
        viewBinding.tvRemark.text = displayUserInfo?.userWealthLevelInfo?.signature ?: ResourceUtil.getString(R.string.wealth_honor_remark_null_tips)
        // 点赞状态
        viewBinding.ivLike.isSelected = isLiked
        // Once liked, the button is disabled so a user cannot like twice from this slot.
        viewBinding.ivLike.isEnabled = !isLiked
        viewBinding.tvLikeNum.text = (displayItem?.likeUidCount ?: 0L).toString()
        // 编辑
        viewBinding.ivEdit.setVisibleIf(displayUserInfo?.isMyself == true || uiStatus == UIStatus.ME_IS_MYSTERY)

        // The divider is hidden only for the TOP_3 slot.
        viewBinding.ivDivider.setVisibleIf(topType != HonorPalaceTopType.TOP_3)

        // These lambdas capture displayUid and displayItem from this render, and the next emission
        // replaces them.
        viewBinding.vAvatar.setOnClickListener { view ->
            hostActivity?.let {
                Router.instance.createRequest(it, "/userProfile")
                    .putExtra("extra_uid", displayUid)
                    .navigate()
            }
        }
        viewBinding.ivEdit.setOnClickListener { view ->
            (Router.instance.createInstanceByPath("/solmeDor/honorRemarkEditDialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_honor_data", displayItem)
                }
                it.show(this.fragmentManager)
            }
        }
        viewBinding.ivZoom.setOnClickListener { view ->
            (Router.instance.createInstanceByPath("/solmeDor/honorRemarkDialog") as BaseDialogFragment?)?.let {
                it.arguments = Bundle().apply {
                    putParcelable("extra_honor_data", displayItem)
                }
                it.show(this.fragmentManager)
            }
        }
        viewBinding.ivLike.setOnClickListener {
            // A null or zero uid shows a failure toast and sends no request.
            when (displayUid) {
                null, 0L -> {
                    ToastHelper.showToast(ResourceUtil.getString(WeCommonR.string.common_failed))
                }
                else -> {
                    // Each tap observes a new result LiveData, and the liked state here changes
                    // only when the rank list emits again.
                    viewModel.likeWealthUser(displayUid)
                        .observe(viewLifecycleOwner) { result -> ToastHelper.showResult(result) }
                }
            }
        }
    }

    /**
     * Expression-bodied, so every branch ends in Unit to give the when block one result type.
     */
    fun updateStatusViews(status: UIStatus) = with(viewBinding) {
        when (status) {
            // VACANT reuses tvMysteryName to show the vacant text.
            UIStatus.VACANT -> {
                tvMysteryName.visible()
                tvMysteryName.text = ResourceUtil.getString(R.string.wealth_honor_vacant)

                tvVacantContent.visible()

                tvMysteryTitle.gone()
                tvMysteryContent.gone()

                ivMystery.gone()
                tvMystery.gone()

                groupOtherMystery.gone()
                Unit
            }
            // Another user's anonymous entry shows the mystery title and content and hides the
            // profile group.
            UIStatus.OTHER_IS_MYSTERY -> {
                tvMysteryName.visible()
                tvMysteryName.text = ResourceUtil.getString(R.string.wealth_honor_mysterious_user)

                tvVacantContent.gone()

                tvMysteryTitle.visible()
                tvMysteryContent.visible()

                ivMystery.gone()
                tvMystery.gone()

                groupOtherMystery.gone()
                Unit
            }
            else -> {
                // NORMAL and ME_IS_MYSTERY both show the profile group and differ only in the
                // mystery badge and alpha.
                tvMysteryName.gone()

                tvVacantContent.gone()
                tvMysteryTitle.gone()
                tvMysteryContent.gone()

                groupOtherMystery.visible()

                // NORMAL sets alpha back to 1 because the same views are reused across emissions
                // after a dimmed ME_IS_MYSTERY render.
                val alpha = if (status == UIStatus.ME_IS_MYSTERY) 0.5f else 1f
                if (status == UIStatus.ME_IS_MYSTERY) {
                    ivMystery.visible()
                    tvMystery.visible()
                } else {
                    // ivMystery stays invisible and keeps its layout space, while tvMystery is
                    // gone and frees its space.
                    ivMystery.invisible()
                    tvMystery.gone()
                }
                vAvatar.alpha = alpha
                ivBg.alpha = alpha
                ivFlagBg.alpha = alpha
                ivFlag.alpha = alpha
                tvName.alpha = alpha
                ivSignBg.alpha = alpha
                ivSign.alpha = alpha
                ivNameplate.alpha = alpha
                tvAmount.alpha = alpha
                ivRemarkIc.alpha = alpha
                tvRemark.alpha = alpha
                Unit
            }
        }
    }
}
