/*
 * Binds the viewer's own row on a ranking board into a RankItemBinding, either as a personal rank
 * (bindUserRank) or as a room rank (bindTalriLix). When observeOnCreate is true, onCreate
 * subscribes to the tab index and both boards of the activity-scoped AllaLixMainViewModel. Any
 * change re-reads all three through updateFromViewModel, which picks the mode from the tab index.
 * Both bind methods return early when the new info and list equal the cached pair; otherwise they
 * reset all four cache fields, store the new pair and rewrite rank, avatar, name, score, reward
 * views and every click handler. The companion's extension functions open router-created dialogs
 * and pages, or post a screen anchor to the view model so a floating tip can be shown.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import activity.intToFloat
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import activity.toPixelFloat
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.module.operation.allalix.data.FuelContributionType
import com.lanlatix.weparty.module.operation.allalix.data.RankBoardRankInfo
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import com.facebook.drawee.generic.RoundingParams
import app.allalix.model.ShowRewardPackageInfo
import app.allalix.model.ShowTextBubbleInfo
import app.ui.binding.RankItemBinding
import app.util.resource.ResourceUtil
import java.util.Locale

/**
 * 个人排名部分，支持"我的排名"和"我的房间排名"两种模式。
 * 房间信息为空或roomId为0时不显示。
 */
class OwnRankingComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RankItemBinding,
    private val observeOnCreate: Boolean = true,
    private val visibilityListener: OnVisibilityChangedListener? = null
) : ViewComponent(lifecycleOwner)  {

    /**
     * 可见性变更监听
     */
    fun interface OnVisibilityChangedListener {
        /**
         * Both bind methods call this with true whenever they show the row, and bindTalriLix calls
         * it with false when it hides the row. It is not called when a bind returns early on a
         * cache hit.
         */
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * The view model comes from the host activity's store, so it is shared with other components
     * of the same activity. hostActivity must be non-null on first access, which happens in
     * observeViewModel or updateFromViewModel, because the !! throws otherwise.
     */
    private val viewModelLazy = createViewModelLazy(AllaLixMainViewModel::class, { hostActivity!!.viewModelStore }, null)
    private val mainViewModel: AllaLixMainViewModel get() = viewModelLazy.value

    /**
     * Order matters: index 0..2 of roomContributeTopUser is drawn into these three views in this
     * order.
     */
    private val avatarViews: List<AvatarView> = listOf(
        binding.rank1Avatar,
        binding.rank2Avatar,
        binding.rank3Avatar
    )

    // 用于减少不必要的手动绑定。
    private var userRankInfo: UserRankInfo? = null
    /**
     * Cache checks use ==, so ArrayList compares element by element. updateFromViewModel builds a
     * new list on every call, and the cache still hits when the contents are unchanged.
     */
    private var userContributionList: ArrayList<FuelContribution>? = null
    private var talriLixInfo: TalriLixInfo? = null
    private var roomContributionList: ArrayList<FuelContribution>? = null

    override fun onCreate() {
        super.onCreate()
        // Applies the arrow mirroring once, before any data is bound.
        applyLayoutDirection()
        if (observeOnCreate) {
            observeViewModel()
        }
    }

    private fun applyLayoutDirection() {
        // A negative scaleX mirrors the arrow horizontally for right-to-left layouts; 1f keeps it
        // as drawn.
        binding.contributionArrow.scaleX = if (DensityUtil.isRtl()) -1f else 1f
    }

    private fun observeViewModel() {
        mainViewModel.run {
            // All three sources go through the same full re-read, so the order in which updates
            // arrive does not change the final row.
            rankTabIndex.observe(viewLifecycleOwner) { notifyUpdate() }
            userRankBoard.observe(viewLifecycleOwner) { notifyUpdate() }
            talriLixBoard.observe(viewLifecycleOwner) { notifyUpdate() }
        }
    }

    private fun notifyUpdate() {
        updateFromViewModel()
    }

    /**
     * 清理缓存
     */
    fun clearCache() {
        userRankInfo = null
        userContributionList = null
        talriLixInfo = null
        roomContributionList = null
    }

    /**
     * 从ViewModel读取数据并更新UI
     */
    fun updateFromViewModel() {
        // Only the value 0 selects user mode. Any other value, including null when no tab has been
        // set, selects room mode because null == 0 is false.
        val tabIndex = mainViewModel.rankTabIndex.value
        if (tabIndex == 0) {
            // While the board is not loaded, the views keep whatever they last showed.
            val board = mainViewModel.userRankBoard.value ?: return
            // A copy is passed because the bind methods take an ArrayList, which is later placed
            // in a Bundle as Serializable.
            bindUserRank(board.myRank, ArrayList(board.myFuelContributions))
        } else {
            val board = mainViewModel.talriLixBoard.value ?: return
            bindTalriLix(board.myRank, ArrayList(board.myFuelContributions))
        }
    }

    /**
     * 展示**房间**上榜的情况。
     *
     * @param talriLixInfo 房间信息，为null时不显示
     * @param contributionList 参与贡献列表
     */
    fun bindTalriLix(
        talriLixInfo: TalriLixInfo?,
        contributionList: ArrayList<FuelContribution>
    ) {
        // On the first call the cached list is null and contributionList is not, so the first call
        // always binds, even when talriLixInfo is null.
        if (talriLixInfo == this.talriLixInfo && contributionList == this.roomContributionList) {
            return
        }
        // This also wipes the user-mode cache, so a later bindUserRank with unchanged data redraws
        // after a room bind.
        clearCache() // 缓存失效

        // The pair is stored before the visibility check. A repeated hidden state with an equal
        // list therefore returns early and does not notify the listener again.
        this.talriLixInfo = talriLixInfo
        this.roomContributionList = contributionList

        // null 或 未获取到相应房间属性时，不显示
        if (talriLixInfo == null || talriLixInfo.roomId == 0L) {
            binding.root.setGone()
            visibilityListener?.onVisibilityChanged(false)
            return
        }

        binding.root.setVisible()
        visibilityListener?.onVisibilityChanged(true)

        // A missing rankInfo falls back to an empty one, so the views below are still rewritten
        // and no stale values from an earlier bind remain.
        val rankInfo = talriLixInfo.rankInfo ?: RankBoardRankInfo.createEmpty()

        // * 排名相关 ***********************************************************************************************
        val rank = rankInfo.rank
        // Ranks 1 to 3 swap the text for a medal icon, and every other rank shows the line and the
        // text.
        when (rank) {
            1 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank1_ic)
            }

            2 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank2_ic)
            }

            3 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank3_ic)
            }

            else -> {
                binding.rankingLine.setVisible()
                binding.rankingText.setVisible()
                // For example, 57 shows "57", 100 shows "100" and 101 shows "100+". Zero or
                // negative ranks are shown as their raw number.
                binding.rankingText.text = if (rank > 100) "100+" else rank.toString()
                binding.rankingIcon.setGone()
            }
        }

        // *房间相关 ***********************************************************************************************
        (binding.avatarBgLayout.background as? GradientDrawable)?.let {
            // Room covers use a small corner radius, while bindUserRank sets 50 for a round look.
            // The background is only changed when it is a GradientDrawable.
            it.cornerRadius = 8.intToFloat()
        }
        binding.avatarView.hierarchy.roundingParams = RoundingParams.fromCornersRadius(6.intToFloat())
        binding.avatarView.setImageUrl(talriLixInfo.roomCover)
        binding.nameText.setName(talriLixInfo.roomName)

        // * 贡献值相关 *******************************************************************************************
        binding.contributionText.text = if (rankInfo.score < 0) "******" else rankInfo.score.toString()

        // * 奖励相关 **********************************************************************************************
        val hasReward = rankInfo.coins != null && rankInfo.coins != 0L
        // The reward row is hidden when coins is null and when coins is 0.
        binding.rewardLayout.setVisibleIf(hasReward)
        // Locale.US grouping gives, for example, 1234567 as "1,234,567" regardless of the device
        // locale.
        binding.rewardText.text = String.format(Locale.US, "%,d", rankInfo.coins)
        // Null and 0 differ: null shows the unknown-reward icon, while 0 shows neither the reward
        // row nor that icon.
        binding.unknownIcon.setVisibleIf(rankInfo.coins == null)
        binding.boxIcon.setVisibleIf(rankInfo.packageId != 0L)
        // The count badge appears only when there is a package and more than one of it, for
        // example packageNum 3 gives " x3 ". packageNum 1 shows the box without a badge.
        binding.boxNumText.setVisibleIf(rankInfo.packageId != 0L && (rankInfo.packageNum > 1))
        binding.boxNumText.text = String.format(Locale.US, " x%d ", rankInfo.packageNum)

        // * 贡献榜top3用户 ***********************************************************************************
        avatarViews.forEachIndexed { index, avatarView ->
            val user = talriLixInfo.roomContributeTopUser.getOrNull(index)
            // Empty slots get a borderless round placeholder background. Filled slots get a white
            // border and the default avatar while the image loads.
            if (user == null) {
                avatarView.hierarchy.roundingParams =
                    RoundingParams.fromCornersRadius(50.intToFloat())
                avatarView.setDefaultImageResId(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_avatar_bg_rank_top)
            } else {
                avatarView.hierarchy.roundingParams =
                    RoundingParams.fromCornersRadius(50.intToFloat())
                        .setBorder(ResourceUtil.getColorByRes(R.color.white), 1f.toPixelFloat())
                avatarView.setDefaultImageResId(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            }
            // Empty slots pass a null url, so only their placeholder drawable is shown.
            avatarView.setImageUrl(user?.url)
        }
        // The whole strip is hidden when the room has no top contributors, and it is shown as soon
        // as there is one.
        binding.rankAvatarLayout.setVisibleIf(talriLixInfo.roomContributeTopUser.isNotEmpty())

        // * 操作相关 ***********************************************************************************************
        // 进入贡献值详情弹窗
        binding.contributionLayout.setOnClickListener { view ->
            openUserContributionDialog(contributionList, view)
        }

        // 进入房间贡献榜弹窗
        binding.rankAvatarLayout.setOnClickListener { view ->
            openRoomContributionDialog(talriLixInfo, view)
        }

        // 打开房间
        val openRoomListener = View.OnClickListener { view -> openRoomPage(talriLixInfo, view) }
        // Avatar and name share one listener. Every listener is set again on each non-cached bind
        // and captures this call's talriLixInfo, rankInfo and list, so taps always act on the data
        // last drawn.
        binding.avatarView.setOnClickListener(openRoomListener)
        binding.nameText.setOnClickListener(openRoomListener)

        // 展示箱子内容
        binding.boxIcon.setOnClickListener { view ->
            showPackageTip(rankInfo, view)
        }

        // 未知奖励提示
        binding.unknownIcon.setOnClickListener { view ->
            showRoomUnknownRewardTip(view)
        }
    }

    /**
     * 展示**用户**上榜的情况。
     *
     * @param userRankInfo 用户信息
     * @param contributionList 参与贡献列表
     */
    fun bindUserRank(
        userRankInfo: UserRankInfo,
        contributionList: ArrayList<FuelContribution>,
        isSingleTab: Boolean = false,
        isInRoom: Boolean = false
    ) {
        // isSingleTab and isInRoom are not part of the cache check. A call that differs only in
        // these flags returns early and keeps the earlier rank threshold and click handlers.
        if (userRankInfo == this.userRankInfo && contributionList == this.userContributionList) {
            return
        }
        // Showing the row before anything else undoes a hide left by an earlier room bind that had
        // null info or roomId 0.
        binding.root.setVisible()
        visibilityListener?.onVisibilityChanged(true)
        clearCache() // 缓存失效

        this.userRankInfo = userRankInfo
        this.userContributionList = contributionList
        // As in room mode, a missing rankInfo falls back to an empty one so every view is
        // rewritten.
        val rankInfo = userRankInfo.rankInfo ?: RankBoardRankInfo.createEmpty()

        // *排名相关 ***********************************************************************************************
        val rank = rankInfo.rank
        when (rank) {
            1 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank1_ic)
            }

            2 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank2_ic)
            }

            3 -> {
                binding.rankingLine.setGone()
                binding.rankingText.setGone()
                binding.rankingIcon.setVisible()
                binding.rankingIcon.setImageResource(com.lanlatix.weparty.operation.R.drawable.operation_super_rocket_single_ranking_rank3_ic)
            }

            else -> {
                binding.rankingLine.setVisible()
                binding.rankingText.setVisible()
                // For example, rank 25 shows "20+" when isSingleTab is true and "25" otherwise,
                // and rank 150 shows "100+" when it is false.
                val threshold = if (isSingleTab) 20 else 100
                binding.rankingText.text = if (rank > threshold) "$threshold+" else rank.toString()
                binding.rankingIcon.setGone()
            }
        }

        // *头像相关 ***********************************************************************************************
        (binding.avatarBgLayout.background as? GradientDrawable)?.let {
            // A radius of 50 here, against the small room-cover radius, gives the user avatar its
            // round frame.
            it.cornerRadius = 50.intToFloat()
        }
        // Both the avatar background and the image itself are rounded, so they match.
        binding.avatarView.hierarchy.roundingParams = RoundingParams.fromCornersRadius(50.intToFloat())
        val userInfo = userRankInfo.userInfo
        binding.avatarView.setImageUrl(userInfo?.url)
        // userInfo may be null, in which case a null url and a null name are passed on.
        binding.nameText.setNameWithColor(userInfo?.toUserInfo())

        // *贡献值相关 ***********************************************************************************************
        binding.contributionText.text = if (rankInfo.score < 0) "******" else rankInfo.score.toString()

        // *奖励相关 ***********************************************************************************************
        val hasReward = rankInfo.coins != null && rankInfo.coins != 0L
        binding.rewardLayout.setVisibleIf(hasReward)
        // Uses the same reward rules as room mode: null coins shows the unknown icon, 0 hides
        // both, and a badge appears only for more than one package.
        binding.rewardText.text = String.format(Locale.US, "%,d", rankInfo.coins)
        binding.unknownIcon.setVisibleIf(rankInfo.coins == null)
        binding.boxIcon.setVisibleIf(rankInfo.packageId != 0L)
        binding.boxNumText.setVisibleIf(rankInfo.packageId != 0L && (rankInfo.packageNum > 1))
        binding.boxNumText.text = String.format(Locale.US, " x%d ", rankInfo.packageNum)

        // *无房间贡献榜用户
        binding.rankAvatarLayout.setGone()

        // *操作相关 ***********************************************************************************************

        //进入贡献值详情弹窗
        binding.contributionLayout.setOnClickListener { view ->
            openFilteredContributionDialog(isSingleTab, isInRoom, contributionList, view)
        }

        //打开个人用户页
        val openUserListener = View.OnClickListener { view -> openUserProfile(userRankInfo, view) }
        // The listener captures this call's userRankInfo, so a later non-cached bind replaces it
        // with the new user.
        binding.avatarView.setOnClickListener(openUserListener)
        binding.nameText.setOnClickListener(openUserListener)

        //展示箱子内容
        binding.boxIcon.setOnClickListener { view ->
            showRoomPackageTip(rankInfo, isSingleTab, view)
        }

        // 未知奖励提示
        binding.unknownIcon.setOnClickListener { view ->
            showUserUnknownRewardTip(isSingleTab, view)
        }
    }

    /**
     * Each helper is a private extension on OwnRankingComp, so it reads binding, mainViewModel,
     * hostActivity and fragmentManager through the receiver. They can only be called from inside
     * this class.
     */
    companion object {
        /**
         * 点击榜单旁的贡献值进入对应弹窗
         * （此处为"我的贡献值"弹窗）
         */
        private fun OwnRankingComp.openUserContributionDialog(
            contributionList: ArrayList<FuelContribution>,
            view: View
        ) {
            // If the router returns no fragment for the path, the tap does nothing.
            val fragment = Router.createInstanceByPath(
                "/operation/allaLix/dialog/userContribution"
            ) as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                // Room mode always passes index 1. The user-mode dialog passes 1 only for a single
                // tab and 0 otherwise.
                putInt("ranking_index", 1)
                putSerializable("contribution_list", contributionList)
            }
            fragment.show(fragmentManager)
        }

        /**
         * 点击房间头像或昵称处进入对应房间
         */
        private fun OwnRankingComp.openRoomPage(
            talriLixInfo: TalriLixInfo,
            view: View
        ) {
            // Without a host activity the tap is ignored. The room id goes out as a string, for
            // example 12345L becomes "12345".
            val activity = hostActivity ?: return
            Router.createRequest(activity, "/room")
                .withString("room_id", talriLixInfo.roomId.toString())
                .start()
        }

        /**
         * 点击房间榜单头像区域进入对应弹窗
         * （此处为"房间用户贡献榜"弹窗）
        */
        private fun OwnRankingComp.openRoomContributionDialog(
            talriLixInfo: TalriLixInfo,
            view: View
        ) {
            val fragment = Router.createInstanceByPath(
                "/operation/allaLix/dialog/roomContribution"
            ) as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                // The view model's talriLixDate is sent along with the room info, so the dialog
                // queries the same period as the board.
                putSerializable("room_rank_date", mainViewModel.talriLixDate)
                putParcelable("room_rank_info", talriLixInfo)
            }
            fragment.show(fragmentManager)
        }

        /**
         * 展示奖励箱子内容浮层
         */
        private fun OwnRankingComp.showPackageTip(
            rankInfo: RankBoardRankInfo,
            view: View
        ) {
            // The anchor is the horizontal centre of the box icon's top edge in screen
            // coordinates. For example, an icon at (300, 800) with width 41 gives x = 300 + 20 =
            // 320 and y = 800, because of integer division.
            val location = IntArray(2)
            binding.boxIcon.getLocationOnScreen(location)
            val x = (location[0] + binding.boxIcon.width / 2).toFloat()
            val y = location[1].toFloat()
            // Package tips go through setRocketStatusInfo, and text tips go through setRocketInfo.
            mainViewModel.setRocketStatusInfo(
                ShowRewardPackageInfo(rankInfo.packageId, x, y)
            )
        }

        /**
         * 点击未知奖励图标时展示房间的提示
         */
        private fun OwnRankingComp.showRoomUnknownRewardTip(
            view: View
        ) {
            // Uses the same centre-top anchor computation, here for the unknown-reward icon.
            val location = IntArray(2)
            binding.unknownIcon.getLocationOnScreen(location)
            val x = (location[0] + binding.unknownIcon.width / 2).toFloat()
            val y = location[1].toFloat()
            val tip = ResourceUtil.getString(R.string.super_rocket_unknown_reward_tip_room)
            mainViewModel.setRocketInfo(
                ShowTextBubbleInfo(tip, x, y)
            )
        }

        /**
        * 展示用户榜的奖励箱子内容浮层
        */
        private fun OwnRankingComp.showRoomPackageTip(
            rankInfo: RankBoardRankInfo,
            isSingleTab: Boolean,
            view: View
        ) {
            val location = IntArray(2)
            binding.boxIcon.getLocationOnScreen(location)
            val x = (location[0] + binding.boxIcon.width / 2).toFloat()
            val y = location[1].toFloat()
            // Works like showPackageTip but also passes isSingleTab, so the receiver can tell
            // which context the tip belongs to.
            mainViewModel.setRocketStatusInfo(
                ShowRewardPackageInfo(rankInfo.packageId, x, y, isSingleTab)
            )
        }

        /**
        * 点击未知奖励图标时展示用户的提示
        */
        private fun OwnRankingComp.showUserUnknownRewardTip(
            isSingleTab: Boolean,
            view: View
        ) {
            val location = IntArray(2)
            binding.unknownIcon.getLocationOnScreen(location)
            val x = (location[0] + binding.unknownIcon.width / 2).toFloat()
            val y = location[1].toFloat()
            // isSingleTab selects which of the two string resources is shown. The flag is also
            // passed on with the bubble.
            val tip = ResourceUtil.getString(
                if (isSingleTab) R.string.super_rocket_unknown_reward_tip_user_in_room
                else R.string.super_rocket_unknown_reward_tip_user
            )
            mainViewModel.setRocketInfo(
                ShowTextBubbleInfo(tip, x, y, isSingleTab)
            )
        }

        /**
         * 根据 Tab 与上下文，打开对应的"我的贡献值"弹窗。
         * 单 Tab 且不在房间内时，只展示符合类型筛选的贡献记录；
         * 其余情况展示原始贡献列表。
         */
        private fun OwnRankingComp.openFilteredContributionDialog(
            isSingleTab: Boolean,
            isInRoom: Boolean,
            contributionList: ArrayList<FuelContribution>,
            view: View
        ) {
            val fragment = Router.createInstanceByPath(
                "/operation/allaLix/dialog/userContribution"
            ) as BaseDialogFragment? ?: return
            // 单 Tab + 非房间上下文：按类型过滤贡献列表，其余不过滤
            val list = if (isSingleTab && !isInRoom) {
                // Only entries whose type lookup passes FuelContributionType.isSendGift are kept.
                // For example, 5 entries of which 2 qualify leave 2. The result is wrapped in a
                // new ArrayList for putSerializable, and the caller's list is left unchanged.
                ArrayList(
                    contributionList.filter {
                        FuelContributionType.isSendGift(
                            FuelContributionType.findByType(it.type)
                        )
                    }
                )
            } else contributionList

            fragment.arguments = Bundle().apply {
                // The index follows the tab alone. isInRoom only decides whether the list is
                // filtered.
                putInt("ranking_index", if (isSingleTab) 1 else 0)
                putSerializable("contribution_list", list)
            }
            fragment.show(fragmentManager)
        }

        /**
         * 点击用户头像、昵称区域，进入个人页
         */
        private fun OwnRankingComp.openUserProfile(
            userRankInfo: UserRankInfo,
            view: View
        ) {
            // Without a host activity the tap is ignored. Otherwise the uid of the bound user is
            // sent to the profile route.
            val activity = hostActivity ?: return
            Router.createRequest(activity, "/userProfile")
                .withLong("extra_uid", userRankInfo.userInfo?.uid)
                .start()
        }
    }
}
