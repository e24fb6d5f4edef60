/*
 * Shows a box-reward message as one line of styled text. The adapter inflates a RewardViewHolder,
 * and bind does all the work. It builds a reward list of "[rewardN] count" pieces, fills the
 * localized template with the user name, box name and that list, and then finds each piece in the
 * result. The name becomes a click span that reports the user id to the adapter's listener. The
 * box name is tinted. Each tag is drawn as a 15dp image from its URL, and each count is tinted.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.callback.ChatActionListener
import app.chat.message.ChatMessage
import app.chat.message.BrileLioGetRewardMsgContent
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.ViewUtils.wrapBidi
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import activity.dp
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import app.room.binding.BrileLioResultItemBinding
import app.span.UrlImageSpan

/**
 * Renders a BrileLioGetRewardMsgContent as one line of text with a clickable user name, a
 * highlighted box name and an image for each reward.
 */
class BrileLioRewardAdapter(val l: ChatActionListener) :
    MultiTypeItemBinder<ChatMessage, BrileLioRewardAdapter.RewardViewHolder>() {

    companion object {
        /**
         * Width and height for every reward icon, converted once from 15 dp.
         */
        private val itemSpacing = 15.dp
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BrileLioRewardAdapter.RewardViewHolder {
        val binding = BrileLioResultItemBinding.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RewardViewHolder,
        item: ChatMessage
    ) {
        holder.bind(item)
    }

    /**
     * Declared inner so the name's click span can reach the adapter's listener l.
     */
    inner class RewardViewHolder(binding: BrileLioResultItemBinding) :
        BindingViewHolder<BrileLioResultItemBinding>(binding) {

        private var message: ChatMessage? = null

        fun bind(message: ChatMessage) {
            this.message = message
            // Content of any other type returns before the text is set, so the row keeps its
            // previous text.
            val content = message.content as? BrileLioGetRewardMsgContent ?: return
            val rewardStringList: ArrayList<RewardStringData> = ArrayList()
            // Each reward is written as a "[rewardN]" tag followed by its count; the tag is replaced by the reward image below
            val rewardMsg = buildString {
                // A null rewardList gives an empty reward text and no image or count spans. Two
                // rewards give "[reward0] <count0>,[reward1] <count1>" with the plain comma.
                content.rewardList?.forEachIndexed { index, brileLioRewardData ->
                    val rewardIndexString = "[reward${index}]"
                    val countDesc = brileLioRewardData.getCountDesc()

                    append(rewardIndexString)
                    append(" ")
                    append(wrapBidi(countDesc))
                    // A separator goes only between items, never after the last one. It is the
                    // Arabic comma, the full-width comma for Chinese, or a plain comma otherwise,
                    // including when there is no locale manager.
                    if (index < content.rewardList!!.size - 1) {
                        append(
                            when (LocaleManagerHolder.getInstance()?.language) {
                                Language.AR -> "،"
                                Language.ZH -> "，"
                                else -> ","
                            }
                        )
                    }
                    // The tag, icon URL and count are kept so that their spans can be placed once
                    // the final text is known.
                    rewardStringList.add(
                        RewardStringData(
                            rewardIndexString, brileLioRewardData.rewardResourceUrl,
                            countDesc
                        )
                    )
                }
            }
            // Takes the configured name for boxLevel in the current language tag, using an empty
            // tag when there is no locale manager. It falls back to the message's boxName when
            // there is no config or no localized name.
            val boxName =
                BrileLioModule.getBoxConfig(content.boxLevel)?.getLocalizedName(LocaleManagerHolder.getInstance()?.getLanguageTag() ?: "") ?: content.boxName
            val text = getString(
                R.string.guard_treasure_get_rewards_msg,
                content.userName,
                boxName,
                rewardMsg
            )
            val sb = SpannableStringBuilder(text)
            if (content.userName.isNotEmpty()) {
                // Indices come from text, which matches sb character for character because spans
                // never change the characters. A name that is not found is left plain.
                val start = text.indexOf(content.userName)
                if (start >= 0) {
                    sb.setBuilderSpanSafe(
                        object : ClickableColorSpan(R.color.color_FFFFEEAB) {
                            override fun onClick(widget: View) {
                                l.onAvatarClick(content.userId)
                            }
                        },
                        start,
                        start + content.userName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (boxName.isNotEmpty()) {
                val start = text.indexOf(boxName)
                if (start >= 0) {
                    sb.setBuilderSpanSafe(
                        ForegroundColorSpan(getColorByRes(R.color.color_FFFFEEAB)),
                        start,
                        start + boxName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            for (data in rewardStringList) {
                // The image span covers exactly the tag characters, so the "[rewardN]" text is
                // drawn as the icon instead.
                var rewardTagIndex = text.indexOf(data.rewardIconString)
                if (rewardTagIndex >= 0) {
                    val effect = UrlImageSpan.ImageSpanBuilder(data.iconUrl)
                        .size(itemSpacing, itemSpacing)
                        .build()
                    sb.setBuilderSpanSafe(
                        effect,
                        rewardTagIndex,
                        rewardTagIndex + data.rewardIconString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The search starts at the reward's own tag, so two rewards with the same count
                // each tint their own count. If the tag is missing, coerceAtLeast(0) searches from
                // the start.
                val indexStart = text.indexOf(data.rewardCountString, rewardTagIndex.coerceAtLeast(0))
                if (indexStart >= 0) {
                    sb.setBuilderSpanSafe(
                        ForegroundColorSpan(getColorByRes(R.color.color_FFFFDC7B)),
                        indexStart,
                        indexStart + data.rewardCountString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Without this movement method the ClickableColorSpan gets no touches.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.text = sb
        }
    }
}
