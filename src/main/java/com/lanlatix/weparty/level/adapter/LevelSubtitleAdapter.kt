/*
 * Binds section title rows and always sets the title. When subTitleLevel is present, a description
 * is shown with the formatted level phrase colored and bolded, plus two background views and
 * bottom padding. Without a level, the padding is cleared and those three views are set gone. Both
 * branches touch the same views, so a recycled holder keeps nothing from its previous item.
 */
package com.lanlatix.weparty.level.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.intToInt
import activity.setVisible
import app.level.LevelDataItem
import app.level.binding.ItemLevelSectionTitleBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import activity.setGone

class LevelSubtitleAdapter : MultiTypeItemBinder<LevelDataItem, BindingViewHolder<ItemLevelSectionTitleBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelSectionTitleBinding> {
        return BindingViewHolder(ItemLevelSectionTitleBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelSectionTitleBinding>, item: LevelDataItem) {
        with(holder.binding) {
            tvTitle.text = item.data.title
            if (item.data.subTitleLevel != null) {
                val spannableStringBuilder = SpannableStringBuilder()
                // The phrase comes from level_user_level formatted with subTitleLevel, and it must
                // appear verbatim inside subTitleDesc to be styled. Only its first occurrence is
                // found.
                val levelText = ResourceUtil.getString(R.string.level_user_level, item.data.subTitleLevel)
                val spanSafe = SpannableString(item.data.subTitleDesc).apply {
                    // If the phrase is absent, indexOf returns -1, and the range passed on runs
                    // from -1 to the phrase length minus one. The outcome then rests on
                    // setSpanSafe.
                    val startIndex = this.indexOf(levelText)
                    val endIndex = startIndex + levelText.length
                    setSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFDC40E)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpanSafe(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The builder only ever holds this one styled string.
                spannableStringBuilder.append(spanSafe)
                tvLevelSubTitleDesc.setVisible()
                tvLevelSubTitleDesc.text = SpannedString(spannableStringBuilder)
                tvLevelSubTitleDescBg1.setVisible()
                tvLevelSubTitleDescBg2.setVisible()
                // Bottom padding applies only when a subtitle is shown, and the else branch resets
                // it to zero.
                view.setPadding(0, 0, 0, intToInt(12))
            } else {
                view.setPadding(0, 0, 0, 0)
                tvLevelSubTitleDesc.setGone()
                tvLevelSubTitleDescBg1.setGone()
                tvLevelSubTitleDescBg2.setGone()
            }
        }
    }
}
