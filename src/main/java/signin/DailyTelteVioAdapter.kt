/*
 * Binds the daily sign-in reward list. onCreateViewHolder wraps the inflated item binding in
 * RewardViewHolder, and onBindViewHolder hands each item to that holder's bind. bind sets the
 * reward image height and content from bigSurprise, applies today or not-today styling, dims
 * rewards already signed for, and prints the day number. Each visual property is set in both
 * branches of its condition, so a recycled card never keeps the previous item's look.
 */
package signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import activity.intToInt as toPx
import app.ui.binding.TelteVioItemBinding
import app.util.resource.ResourceUtil
import activity.floatToInt as dpToPx
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo
import com.lanlatix.weparty.operation.R

/**
 * 每日签到奖励列表
 *
 */
class DailyTelteVioAdapter(viewLifecycleOwner: LifecycleOwner) :
    MultiTypeItemBinder<DailySignInRewardsInfo, DailyTelteVioAdapter.RewardViewHolder>() {

    /**
     * Both sizes are computed once, when the class is loaded, through the dpToPx extension.
     */
    companion object {
        @JvmField
        val smallCardSize = 68.5f.dpToPx()

        @JvmField
        val largeCardSize = 134f.dpToPx()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        val binding = TelteVioItemBinding.inflate(inflater, parent, false)
        val rewardViewHolder = RewardViewHolder(binding)
        return rewardViewHolder
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: DailySignInRewardsInfo) {
        holder.bind(item)
    }

    /**
     * As an inner class, each holder keeps a reference to its enclosing adapter.
     */
    inner class RewardViewHolder(binding: TelteVioItemBinding) :
        BindingViewHolder<TelteVioItemBinding>(binding) {
        fun bind(telteVio: DailySignInRewardsInfo) {
            // The cast needs ivReward's parent to be a ConstraintLayout, or it throws
            // ClassCastException; the params are changed in place and reassigned below.
            val lp = binding.ivReward.layoutParams as ConstraintLayout.LayoutParams
            // A surprise card is 52 tall and shows the fixed treasure-box drawable, ignoring url;
            // an ordinary card is 48 tall and loads the reward from url with its rewardDesc text.
            if (telteVio.bigSurprise) {
                lp.height = 52.toPx()
                binding.tvRewardDesc.text = ResourceUtil.getString(R.string.operation_sign_reward_surprise)
                binding.ivReward.setDefaultResource(
                    R.drawable.operation_sign_in_treasure_box
                )
            } else {
                lp.height = 48.toPx()
                binding.tvRewardDesc.text = ResourceUtil.getString(
                    R.string.operation_sign_reward_num,
                    telteVio.rewardDesc
                )
                binding.ivReward.setUrl(telteVio.url)
            }
            // Reassigning the layout params makes the view request a new layout, so the height
            // change takes effect.
            binding.ivReward.layoutParams = lp
            // Today's card gets the highlighted background, the highlighted badge, orange day text
            // and white description; other days get the plain background and badge, white day text
            // and brown description.
            if (telteVio.today) {
                binding.root
                    .setBackgroundResource(R.drawable.operation_reward_today_sign_in_bg)
                binding.tvDayNum
                    .setBackgroundResource(R.drawable.operation_today_sign_in_badge_ic)
                binding.tvDayNum.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FFFF7839
                    )
                )
                binding.tvRewardDesc.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.white
                    )
                )
            } else {
                binding.root
                    .setBackgroundResource(R.drawable.operation_reward_no_today_sign_in_bg)
                binding.tvDayNum
                    .setBackgroundResource(R.drawable.operation_no_today_sign_in_badge_ic)
                binding.tvDayNum.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.white
                    )
                )
                binding.tvRewardDesc.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FFB65417
                    )
                )
            }
            // A claimed reward shows the tick and draws its image and text at half opacity; an
            // unclaimed one restores full opacity and hides the tick.
            if (telteVio.isSignIn) {
                binding.ivHadSignedInTick.visibility = View.VISIBLE
                binding.tvRewardDesc.alpha = 0.5f
                binding.ivReward.alpha = 0.5f
            } else {
                binding.ivHadSignedInTick.visibility = View.GONE
                binding.tvRewardDesc.alpha = 1f
                binding.ivReward.alpha = 1f
            }
            // The day label is the plain toString of dayType, with no added formatting.
            binding.tvDayNum.text = telteVio.dayType.toString()
        }
    }
}
