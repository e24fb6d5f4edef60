/*
 * Renders one row of a RedEnvelopeUser result list: name, score, avatar, time, a combined
 * count-and-hit-rate line, and a rank badge chosen from the row's adapter position.
 * onCreateViewHolder inflates the row binding. onBindViewHolder passes the item and
 * holder.absoluteAdapterPosition to bindItem, which writes every view. Holders are recycled, so
 * each rank branch sets the visibility of both userRank and rankFrame, and no visibility state
 * carries over from a previously bound row.
 */
package allalix.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.intToInt
import activity.setGone
import activity.setVisible
import app.ui.binding.SuperSocketWinItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.data.RedEnvelopeUser
import couple.display.CoupleImageUtils

/**
 * Item binder for RedEnvelopeUser items in a multi-type adapter; it keeps no state of its own, so
 * all row content comes from the item and its position.
 */
class RedEnvelopeUserAdapter2 : MultiTypeItemBinder<RedEnvelopeUser, RedEnvelopeUserAdapter2.RedEnvelopeUserViewHolder>() {

    inner class RedEnvelopeUserViewHolder(binding: SuperSocketWinItemBinding) :
        BindingViewHolder<SuperSocketWinItemBinding>(binding) {

        /**
         * Position is zero-based and the displayed rank is position + 1, so position 0 shows as
         * rank 1 and gets the first medal frame.
         */
        fun bindItem(data: RedEnvelopeUser, position: Int) {
            binding.userName.text = data.userName
            binding.userCoins.text = data.score.toString()
            binding.userAvatar.setImageUrl(data.avatar)
            // A null time sets null text, which clears any time left by a recycled row; otherwise
            // it is formatted as 24-hour hours:minutes:seconds.
            binding.userTime.text = data.time?.let { CoupleImageUtils.formatDate(it, "HH:mm:ss") }
            val sb = SpannableStringBuilder()
            //红包 x 个
            val text1 = (data.num ?: 0).toString()
            val text2 = ResourceUtil.getString(
                R.string.operation_super_rocket_lucky_bag, text1
            )
            val builder = SpannableStringBuilder(text2)
            // indexOf finds the first place the number appears in the formatted string and only
            // that range is tinted, e.g. num = 3 colours the single character "3" wherever the
            // resource put it.
            builder.setBuilderSpanSafe(
                ForegroundColorSpan(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF)
                ), text2.indexOf(text1), text2.indexOf(text1) + text1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.append(builder)

            // Separator between the two tinted segments; both are appended into one builder so
            // userRate receives a single styled text.
            sb.append(" | ")

            //中奖率 x%
            val text3 = "${data.hitRate}%"
            val text4 = ResourceUtil.getString(
                R.string.operation_super_rocket_hit_rate,
                text3
            )
            val builder2 = SpannableStringBuilder(text4)
            builder2.setBuilderSpanSafe(
                ForegroundColorSpan(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF)
                ), text4.indexOf(text3), text4.indexOf(text3) + text3.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.append(builder2)
            binding.userRate.text = SpannedString(sb)
            binding.userRank.text = (position + 1).toString()

            // Positions 0 to 2 hide the number and show a medal frame; 3 to 9 show the number over
            // a shared frame; any later position shows the number on its own background with no
            // frame.
            when (position) {
                0 -> {
                    binding.userRank.setGone()
                    binding.rankFrame.setVisible()
                    binding.rankFrame.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_1_user_bg)
                }

                1 -> {
                    binding.userRank.setGone()
                    binding.rankFrame.setVisible()
                    binding.rankFrame.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_2_user_bg)
                }

                2 -> {
                    binding.userRank.setGone()
                    binding.rankFrame.setVisible()
                    binding.rankFrame.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_3_user_bg)
                }

                in 3..9 -> {
                    val layoutParams =
                        binding.userRank.layoutParams as ViewGroup.MarginLayoutParams
                    // The raw -4 goes through intToInt before becoming the bottom margin, shifting
                    // the number against the shared frame.
                    layoutParams.bottomMargin = (-4).intToInt()
                    binding.userRank.layoutParams = layoutParams
                    binding.userRank.setVisible()
                    // Clears the background that the else branch may have left on a recycled
                    // holder.
                    binding.userRank.setBackgroundResource(0)
                    binding.rankFrame.setVisible()
                    binding.rankFrame.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_other_user_bg)
                }

                else -> {
                    val layoutParams =
                        binding.userRank.layoutParams as ViewGroup.MarginLayoutParams
                    // Resets the margin because a recycled holder may still carry the value set by
                    // the 3..9 branch.
                    layoutParams.bottomMargin = 0
                    binding.userRank.layoutParams = layoutParams
                    binding.userRank.setVisible()
                    binding.userRank.setBackgroundResource(R.drawable.opt_super_rocket_coin_result_rank_bg)
                    binding.rankFrame.setGone()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RedEnvelopeUserViewHolder {
        val binding = SuperSocketWinItemBinding.inflate(inflater, parent, false)
        return RedEnvelopeUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedEnvelopeUserViewHolder, item: RedEnvelopeUser) {
        // The position is read at bind time from the RecyclerView's own adapter, so items placed
        // before this list in that adapter shift the ranks; NO_POSITION (-1) falls into the else
        // branch and shows rank 0.
        holder.bindItem(item, holder.absoluteAdapterPosition)
    }

}
