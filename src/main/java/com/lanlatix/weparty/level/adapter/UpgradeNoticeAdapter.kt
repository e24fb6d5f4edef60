/*
 * Shows one upgrade notice row: a clickable avatar on the left, and a styled sentence built from a
 * string resource. The sentence is filled with the user's name, an "[otherAvatar]" token followed
 * by the other user's name, and "LV<level> [level]". Spans are then laid over the formatted text:
 * a gold color on the names and the level text, an inline image and a click target on the avatar
 * token, and a small icon on the level token. Both avatar clicks go to the AvatarClickListener,
 * the left one with the row's uid and the inline one with otherUid.
 */
package com.lanlatix.weparty.level.adapter

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.DrawableSpan as CenteredImageSpan
import com.lanlatix.frame.oss.getOssService
import app.level.binding.ItemUpgradeLevelRecordBinding
import app.level.config.LevelUpOtherRecord
import app.span.AvatarSpan
import app.util.resource.ResourceUtil
import activity.intToInt

class UpgradeNoticeAdapter(
    private val listener: AvatarClickListener
) : MultiTypeItemBinder<LevelUpOtherRecord, UpgradeNoticeAdapter.UpgradeNoticeViewHolder>() {
    override fun onBindViewHolder(
        holder: UpgradeNoticeViewHolder,
        item: LevelUpOtherRecord
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): UpgradeNoticeViewHolder {
        return UpgradeNoticeViewHolder(
            ItemUpgradeLevelRecordBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    inner class UpgradeNoticeViewHolder(binding: ItemUpgradeLevelRecordBinding) :
        BindingViewHolder<ItemUpgradeLevelRecordBinding>(binding) {
        fun bind(item: LevelUpOtherRecord) {
            binding.leftAvatar.setImageUrl(item.avatar)
            // The listener is set again on every bind so that a recycled holder reports the
            // current row's uid.
            binding.leftAvatar.setOnClickListener {
                listener.onAvatarClick(item.uid)
            }

            val userName = item.name
            val otherName = item.otherName
            // "[level]" is a text token that the icon span later covers, and it is kept inside
            // levelText so the tint covers the number and the icon together.
            val levelText = "LV${item.level} [level]"
            // 使用占位符方式构造文本
            val template = R.string.common_upgrade_other_desc
            val fullText = ResourceUtil.getString(
                template,
                userName,
                " [otherAvatar] $otherName",
                levelText
            )

            // 创建带样式的Spannable
            val spannable = SpannableStringBuilder(fullText).apply {
                // 设置用户名称颜色
                setSpanOnText(
                    what = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFE9BD68)),
                    targetStr = userName
                )

                // 设置对方名称颜色
                setSpanOnText(
                    what = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFE9BD68)),
                    targetStr = otherName
                )
                // The click span and the avatar image span below both cover the same
                // "[otherAvatar]" token, which makes the drawn avatar tap through to otherUid.
                setSpanOnText(
                    what = AvatarClickSpan(item),
                    targetStr = "[otherAvatar]"
                )
                // If the other user has an empty avatar URL, a default avatar image from OSS is
                // loaded instead; it gets a fixed square size and a gold border.
                val otherAvatarSpan = AvatarSpan.Builder(
                    imageUrl = item.otherAvatar.ifEmpty {
                        getOssService().getUrl("/audit/avatar_default.png")
                    }
                ).size(28.intToInt(), 28.intToInt())
                    .border(1.intToInt(), ResourceUtil.getColorByRes(R.color.color_FFE9BD68))
                    .build()
                setSpanOnText(
                    what = otherAvatarSpan,
                    targetStr = "[otherAvatar]"
                )


                // 设置等级颜色
                setSpanOnText(
                    what = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFE9BD68)),
                    targetStr = levelText
                )
                // The icon's bounds are set before it is wrapped, because a drawable with no
                // bounds gives the span nothing to measure.
                setSpanOnText(
                    what = CenteredImageSpan(
                        ResourceUtil.getDrawable(com.lanlatix.weparty.level.R.drawable.level_upgraded_ic).also {
                            it.setBounds(0, 0, 11.intToInt(), 11.intToInt())
                        }
                    ),
                    targetStr = "[level]"
                )
            }

            // The ClickableSpan only gets taps once LinkMovementMethod is set on the TextView, so
            // the inline avatar needs that setting as well.
            binding.descText.text = spannable
            // 设置点击事件
            binding.descText.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * This is an inner class of the holder, so it can reach the adapter's listener; it keeps
         * its own record to report that row's otherUid.
         */
        inner class AvatarClickSpan(private val item: LevelUpOtherRecord) : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onAvatarClick(item.otherUid)
            }
        }
    }

    /**
     * One callback covers both avatars; the id passed in is either the row's uid or its otherUid,
     * depending on which avatar was tapped.
     */
    interface AvatarClickListener {
        fun onAvatarClick(otherUid: Long)
    }

}
