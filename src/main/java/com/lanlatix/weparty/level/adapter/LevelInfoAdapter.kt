/*
 * Binds level introduction rows, filling a title, a level badge, an image, an optional description
 * with one colored phrase, and a separator. onBindViewHolder passes the description to
 * setContentText. It passes the divider to updateSeparator, which reads the binder's own
 * adapterItems, so the divider depends on where the item sits in the list.
 */
package com.lanlatix.weparty.level.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import activity.setGone
import activity.setVisible
import app.level.binding.LevelIntroContentBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.viewmodel.LevelIntroItemData

class LevelInfoAdapter : MultiTypeItemBinder<LevelIntroItemData, BindingViewHolder<LevelIntroContentBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelIntroContentBinding> {
        return BindingViewHolder(LevelIntroContentBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelIntroContentBinding>, item: LevelIntroItemData) {
        with(holder.binding) {
            title.text = item.title
            svipLevel.setLevel(item.svipLevel)
            img.setImageResource(item.imgResId)
            setContentText(content, item.desc, item.coloredDesc)
            updateSeparator(separator, item)
        }
    }

    fun setContentText(view: TextView, text: String?, highlight: String?) {
        // A null or empty description sets the view gone and skips the rest, so setVisible below
        // is needed to undo that on a recycled holder.
        if (text.isNullOrEmpty()) {
            view.setGone()
            return
        }
        view.setVisible()
        when {
            highlight.isNullOrEmpty() -> view.text = text
            else -> text.indexOf(highlight).also {
                if (it < 0) {
                    view.text = text
                } else {
                    view.text = SpannableStringBuilder(text).apply {
                        setSpan(
                            ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_red_theme_weak_btn_text_normal)),
                            it,
                            it + highlight.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    fun updateSeparator(view: View, item: LevelIntroItemData) {
        // The check is by identity, so a row hides its divider only when it holds the exact
        // instance stored last; an equal but distinct object keeps it.
        if (adapterItems.last() === item) view.setGone() else view.setVisible()
    }

}
