/*
 * Binds one UserRankInfo row of a contribution ranking: rank badge, avatar, name, level and SVIP
 * labels, contribution score, coin reward and reward box. The adapter shares an activity-scoped
 * AllaLixMainViewModel with its host. Taps on the box or on the unknown-reward icon only post an
 * info object to that view model; the object carries the tapped view's screen position and whether
 * the host fragment is a RoomContributionDialogFragment. Taps on the avatar or name open the user
 * profile route. Each rank branch sets all three rank views, so recycled rows are fully reset.
 */
package allalix.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import activity.findBaseActivity
import activity.intToFloat
import activity.setGone
import activity.setInvisible
import activity.setVisible
import activity.setVisibleIf
import app.allalix.model.ShowRewardPackageInfo
import app.allalix.model.ShowTextBubbleInfo
import app.ui.binding.AllaLixSingleRankingBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.allalix.data.RankBoardRankInfo
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.lanlatix.weparty.operation.allalix.dialog.RoomContributionDialogFragment
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import java.util.Locale
import level.medal.SvipUtils

/**
 * The fragment provides the activity for the view model and tells click handlers whether the host
 * is the room dialog.
 */
class UserRankAdapter(private val fragment: Fragment) :
    MultiTypeItemBinder<UserRankInfo, BindingViewHolder<AllaLixSingleRankingBinding>>() {

    /**
     * Scoped to the fragment's activity, so fragments in that activity share one instance;
     * requireActivity throws if the fragment is not attached when the adapter is constructed.
     */
    private val viewModel = ViewModelProvider(fragment.requireActivity())[AllaLixMainViewModel::class.java]
    override fun onBindViewHolder(holder: BindingViewHolder<AllaLixSingleRankingBinding>, item: UserRankInfo) {
        val binding = holder.binding
        // A missing rankInfo falls back to RankBoardRankInfo.createEmpty() so the bind never deals with
        // null.
        val rank = item.rankInfo ?: RankBoardRankInfo.createEmpty()
        // Ranks 1 to 3 get a dedicated background, medal icon and avatar ring; any other value,
        // including whatever rank the empty fallback carries, uses the numbered layout.
        when (rank.rank) {
            1 -> {
                binding.root.setBackgroundResource(R.drawable.operation_super_rocket_single_ranking_rank1_bg)
                binding.rankingBg.setGone()
                binding.rankingText.setGone()
                binding.ranking.setVisible()
                binding.ranking.setImageResource(R.drawable.operation_super_rocket_single_ranking_rank1_ic)
                binding.avatarBg.setBackgroundResource(R.drawable.operation_super_rocket_avatar_bg_rank1)
            }
            2 -> {
                binding.root.setBackgroundResource(R.drawable.operation_super_rocket_single_ranking_rank2_bg)
                binding.rankingBg.setGone()
                binding.rankingText.setGone()
                binding.ranking.setVisible()
                binding.ranking.setImageResource(R.drawable.operation_super_rocket_single_ranking_rank2_ic)
                binding.avatarBg.setBackgroundResource(R.drawable.operation_super_rocket_avatar_bg_rank2)
            }
            3 -> {
                binding.root.setBackgroundResource(R.drawable.operation_super_rocket_single_ranking_rank3_bg)
                binding.rankingBg.setGone()
                binding.rankingText.setGone()
                binding.ranking.setVisible()
                binding.ranking.setImageResource(R.drawable.operation_super_rocket_single_ranking_rank3_ic)
                binding.avatarBg.setBackgroundResource(R.drawable.operation_super_rocket_avatar_bg_rank3)
            }
            else -> {
                binding.root.setBackgroundResource(R.drawable.operation_super_rocket_single_ranking_normal_bg)
                // From 100 upward the badge behind the number is made invisible, not gone, so the
                // text keeps its place in the layout.
                if (rank.rank >= 100) {
                    binding.rankingBg.setInvisible()
                } else {
                    binding.rankingBg.setVisible()
                }
                binding.rankingText.setVisible()
                // The bound differs from the one above: rank 99 shows "99" on the badge, rank 100
                // shows "100" with no badge, and rank 101 shows "100+".
                binding.rankingText.text = if (rank.rank > 100) "100+" else "${rank.rank}"
                binding.ranking.setGone()
                binding.avatarBg.setBackgroundResource(R.drawable.operation_super_rocket_avatar_bg_normal)
            }
        }
        (binding.avatarBg.background as? GradientDrawable)?.cornerRadius = 50.intToFloat()

        binding.avatar.setImageUrl(item.userInfo?.url)
        binding.avatar.setIsAsCircle(true)
        binding.name.setNameWithColor(item.userInfo?.toUserInfo())
        binding.levelView.showLevel(item.userInfo?.level ?: 0)
        val svipLevel = item.userInfo?.sVipLevel ?: 0
        SvipUtils.showSvipLabel(svipLevel, binding.svipLevel)
        // A negative score is masked, e.g. -1 shows "******"; zero and above are shown as the
        // number.
        binding.contributionText.text =
            if (rank.score < 0) "******" else "${rank.score}"
        // Null coins shows the unknown-reward icon instead, and zero coins shows neither. Known
        // amounts use US digit grouping, e.g. 1234567 becomes "1,234,567".
        binding.reward.setVisibleIf(rank.coins != null && rank.coins != 0L)
        binding.rewardText.text = String.format(Locale.US, "%,d", rank.coins)
        binding.unknownIcon.setVisibleIf(rank.coins == null)
        // A packageId of 0 means no box. The count appears only for more than one package, e.g.
        // packageNum 3 shows " x3 ".
        binding.box.setVisibleIf(rank.packageId != 0L)
        binding.boxNum.setVisibleIf(rank.packageId != 0L && rank.packageNum > 1)
        binding.boxNum.text = String.format(Locale.US, " x%d ", rank.packageNum)
        // The rank avatar is hidden on every bind by this binder.
        binding.rankAvatar.setGone()

        // One listener is shared by avatar and name. It opens the profile route with the user's
        // uid and does nothing if no base activity is found from the view.
        View.OnClickListener {
            it.findBaseActivity()?.let { activity ->
                Router.instance.createRequest(activity, "/userProfile")
                    .putExtra("extra_uid", item.userInfo?.uid)
                    .start()
            }
        }.also {
            binding.avatar.setOnClickListener(it)
            binding.name.setOnClickListener(it)
        }

        binding.box.setOnClickListener {
            // x is the horizontal centre of the box and y its top edge in screen coordinates, e.g.
            // left 100 and width 40 give x = 120.
            val pos = IntArray(2)
            binding.box.getLocationOnScreen(pos)
            viewModel.setRocketStatusInfo(
                ShowRewardPackageInfo(
                    packageId = rank.packageId,
                    x = (pos[0] + binding.box.width / 2).toFloat(),
                    y = pos[1].toFloat(),
                    isInRoom = fragment is RoomContributionDialogFragment
                )
            )
        }

        binding.unknownIcon.setOnClickListener {
            val pos = IntArray(2)
            binding.unknownIcon.getLocationOnScreen(pos)
            // Same anchoring as the box. The tip text and isInRoom both depend on whether the host
            // is a RoomContributionDialogFragment, and this posts through setRocketInfo while the
            // box posts through setRocketStatusInfo.
            viewModel.setRocketInfo(
                ShowTextBubbleInfo(
                    text = ResourceUtil.getString(if (fragment is RoomContributionDialogFragment) com.lanlatix.weparty.R.string.super_rocket_unknown_reward_tip_user_in_room else com.lanlatix.weparty.R.string.super_rocket_unknown_reward_tip_user),
                    x = (pos[0] + binding.unknownIcon.width / 2).toFloat(),
                    y = pos[1].toFloat(),
                    isInRoom = fragment is RoomContributionDialogFragment
                )
            )
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixSingleRankingBinding> {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = AllaLixSingleRankingBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
