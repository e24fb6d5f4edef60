/*
 * Fills ranking rows for a multi-type list and turns taps on them into navigation or popup
 * requests. The binder gets the AllaLixMainViewModel shared by its host activity. Each bind picks
 * the rank badge, then fills the cover, score, reward and contributor slots. It then sets click
 * listeners that open the room, show a contribution dialog found by router path, or pass a screen
 * position to the view model so a reward or text bubble can be shown there. Each listener uses the
 * item from the bind that set it.
 */
package allalix.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.allalix.model.ShowRewardPackageInfo
import app.allalix.model.ShowTextBubbleInfo
import app.ui.binding.AllaLixSingleRankingBinding
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import activity.intToFloat
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
import activity.setVisibleIf
import activity.toPixelFloat
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.operation.R as OperationR
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.allalix.data.RankBoardRankInfo
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import com.facebook.drawee.generic.RoundingParams
import java.util.Locale

/**
 * Binds one TalriLixInfo per row. Rows show a rank badge, a room cover and name, a score, a reward
 * and up to three top contributor avatars.
 */
class TalriLixAdapter(fragment: Fragment) : MultiTypeItemBinder<TalriLixInfo, BindingViewHolder<AllaLixSingleRankingBinding>>() {
    /**
     * Scoped to the activity, not the fragment, so every fragment of that activity shares this
     * instance; it supplies talriLixDate to the dialog and receives the popup requests from the
     * box and unknown-icon taps.
     */
    private val viewModel: AllaLixMainViewModel =
        ViewModelProvider(fragment.requireActivity()).get(AllaLixMainViewModel::class.java)


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixSingleRankingBinding> {
        val binding = AllaLixSingleRankingBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<AllaLixSingleRankingBinding>,
        item: TalriLixInfo
    ) {
        // A row with no rankInfo still binds, using RankBoardRankInfo.createEmpty() instead of failing.
        val rank = item.rankInfo ?: RankBoardRankInfo.createEmpty()
        // Ranks 1 to 3 get their own background, image badge and avatar frame, and the text badge
        // is hidden; any other value, including whatever createEmpty() sets, takes the numbered
        // style below.
        when(rank.rank) {
            1 ->  {
                holder.binding.view.setBackgroundResource(OperationR.drawable.operation_super_rocket_single_ranking_rank1_bg)
                holder.binding.rankingBg.gone()
                holder.binding.rankingText.gone()
                holder.binding.ranking.visible()
                holder.binding.ranking.setImageResource(OperationR.drawable.operation_super_rocket_single_ranking_rank1_ic)
                holder.binding.avatarBg.setBackgroundResource(OperationR.drawable.operation_super_rocket_avatar_bg_rank1)
            }
            2 -> {
                holder.binding.view.setBackgroundResource(OperationR.drawable.operation_super_rocket_single_ranking_rank2_bg)
                holder.binding.rankingBg.gone()
                holder.binding.rankingText.gone()
                holder.binding.ranking.visible()
                holder.binding.ranking.setImageResource(OperationR.drawable.operation_super_rocket_single_ranking_rank2_ic)
                holder.binding.avatarBg.setBackgroundResource(OperationR.drawable.operation_super_rocket_avatar_bg_rank2)
            }
            3 ->{
                holder.binding.view.setBackgroundResource(OperationR.drawable.operation_super_rocket_single_ranking_rank3_bg)
                holder.binding.rankingBg.gone()
                holder.binding.rankingText.gone()
                holder.binding.ranking.visible()
                holder.binding.ranking.setImageResource(OperationR.drawable.operation_super_rocket_single_ranking_rank3_ic)
                holder.binding.avatarBg.setBackgroundResource(OperationR.drawable.operation_super_rocket_avatar_bg_rank3)
            }
            else -> {
                holder.binding.view.setBackgroundResource(OperationR.drawable.operation_super_rocket_single_ranking_normal_bg)
                // From rank 100 on the badge background is hidden but keeps its space
                if (rank.rank >= 100) {
                    holder.binding.rankingBg.invisible()
                } else {
                    holder.binding.rankingBg.visible()
                }
                holder.binding.rankingText.visible()
                // Rank 100 shows "100" on an invisible badge background, rank 101 shows "100+",
                // and rank 99 shows "99" on a visible one.
                holder.binding.rankingText.text = if(rank.rank > 100) "100+" else rank.rank.toString()
                holder.binding.ranking.gone()
                holder.binding.avatarBg.setBackgroundResource(OperationR.drawable.operation_super_rocket_avatar_bg_normal)
            }
        }
        // Runs after the when block because setBackgroundResource has just replaced the drawable;
        // the radius can only be set when that drawable is a GradientDrawable.
        val backgroundDrawable = holder.binding.avatarBg.background
        if (backgroundDrawable is GradientDrawable) {
            backgroundDrawable.cornerRadius = 8.intToFloat();
        }

        holder.binding.avatar.setImageUrl(item.roomCover)
        holder.binding.avatar.hierarchy.setRoundingParams(RoundingParams().apply {
            setCornersRadius(6.intToFloat())
        })
        holder.binding.name.text = item.roomName
        // A negative score is shown masked instead of as a number.
        holder.binding.contributionText.text = if (rank.score < 0) "******" else rank.score.toString()
        // The reward shows only for a non-null, non-zero coin count, and a null count shows
        // unknownIcon instead; a count of 0 shows neither.
        holder.binding.reward.setVisibleIf(rank.coins != null && rank.coins != 0L)
        // Formats with US grouping, so 1234567 becomes "1,234,567"; the text is set even when the
        // reward view is hidden.
        holder.binding.rewardText.text = String.format(Locale.US, "%,d", rank.coins)
        holder.binding.unknownIcon.setVisibleIf(rank.coins == null)
        // The box shows for any non-zero packageId, and the count only when there is more than
        // one, so packageNum 3 gives " x3 ".
        holder.binding.box.setVisibleIf(rank.packageId != 0L)
        holder.binding.boxNum.setVisibleIf(rank.packageId != 0L && rank.packageNum > 1)
        holder.binding.boxNum.text = String.format(Locale.US," x%d ",rank.packageNum)
        // Walks three fixed avatar slots by index; getOrNull leaves a slot without a contributor
        // with the placeholder image and no border, and contributors past the third are not shown.
        // Inside the loop, item is the contributor, not the row.
        for ((i, idv) in arrayOf(holder.binding.rank1Avatar, holder.binding.rank2Avatar, holder.binding.rank3Avatar).withIndex()) {
            val item = item.roomContributeTopUser.getOrNull(i)
            if (item == null) {
                idv.hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(50.intToFloat()))
                idv.setDefaultImageResId(OperationR.drawable.operation_super_rocket_avatar_bg_rank_top)
            } else {
                idv.hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(50.intToFloat())
                    .setBorder(ResourceUtil.getColorByRes(R.color.white), 1.0f.toPixelFloat()))
                idv.setDefaultImageResId(R.drawable.common_default_avatar_ic)
            }
            idv.setImageUrl(item?.url)
        }
        // The whole contributor strip is hidden when the row has no contributors.
        holder.binding.rankAvatar.setVisibleIf(item.roomContributeTopUser.isNotEmpty())
        // Does nothing unless the view resolves to a FragmentActivity and the router returns a
        // dialog; the dialog gets the shared ranking date and this row's TalriLixInfo, since the
        // loop's item is out of scope here.
        holder.binding.rankAvatar.setOnClickListener { v ->
            (v.findBaseActivity() as? FragmentActivity)?.let {
                val dialog = Router.createInstanceByPath("/operation/allaLix/dialog/roomContribution") as BaseDialogFragment?
                if (dialog != null) {
                    val params = Bundle()
                    params.putSerializable("room_rank_date", viewModel.talriLixDate)
                    params.putParcelable("room_rank_info", item)
                    dialog.arguments = params
                    dialog.show(it.supportFragmentManager)
                }
            }
        }
        holder.binding.avatar.setOnClickListener { v ->
            val activity = v.findBaseActivity() ?: return@setOnClickListener
            Router.createRequest(activity, "/room")
                .withLong("room_id", item.roomId)
                .start()
        }
        // Shared by the cover and name taps; it passes the room id as a string and returns quietly
        // when no base activity is found.
        fun openRoom(v: View) {
            val activity = v.findBaseActivity() ?: return
            Router.createRequest(activity, "/room")
                .withString("room_id", item.roomId.toString())
                .start()
        }
        holder.binding.avatar.setOnClickListener { view -> openRoom(view)  }
        holder.binding.name.setOnClickListener { view -> openRoom(view) }
        // Anchors the popup at the box's top centre on screen: with left 200, width 40 and top 900
        // the point is (220, 900), sent with packageId through setRocketStatusInfo.
        holder.binding.box.setOnClickListener { v: View ->
            val intArray = IntArray(2)
            holder.binding.box.getLocationOnScreen(intArray)
            val rocketInfo = ShowRewardPackageInfo(rank.packageId, (intArray[0] + holder.binding.box.width / 2).toFloat(), intArray[1].toFloat())
            viewModel.setRocketStatusInfo(rocketInfo)
        }
        // Uses the same top-centre anchor as the box, but sends the unknown-reward tip text
        // through setRocketInfo instead.
        holder.binding.unknownIcon.setOnClickListener { v: View ->
            val intArray = IntArray(2)
            holder.binding.unknownIcon.getLocationOnScreen(intArray)
            val rocketInfo = ShowTextBubbleInfo(ResourceUtil.getString(R.string.super_rocket_unknown_reward_tip_room), (intArray[0] + holder.binding.unknownIcon.width / 2).toFloat(), intArray[1].toFloat())
            viewModel.setRocketInfo(rocketInfo)
        }
    }
}
