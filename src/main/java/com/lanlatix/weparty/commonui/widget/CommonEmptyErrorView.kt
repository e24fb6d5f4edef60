/*
 * Fills a placeholder area with an icon, title, subtitle and action button, inflated into this
 * layout at construction and exposed through binding. showContent alone decides what is visible:
 * it hides all four parts, then reveals only those whose resource is given, so each call fully
 * replaces the previous state. showEmptyError, showEmpty and show are presets built on it, while
 * hide collapses the whole view.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DensityUtil
import databinding.LayoutCommonEmptyErrorBinding
import resource.toResString as toText

class CommonEmptyErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LayoutCommonEmptyErrorBinding = LayoutCommonEmptyErrorBinding.inflate(LayoutInflater.from(context), this)

    fun hide() {
        // GONE frees the view's space in its parent, and the next showContent call makes it
        // visible again.
        visibility = View.GONE
    }

    fun showContent(
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes subTitleRes: Int? = null,
        @StringRes buttonRes: Int? = null,
        onButtonClick: (() -> Unit)? = null,
        isImageNarrow:Boolean=true
    ) {
        // Every part is hidden first, so nothing shown by an earlier call stays visible unless it
        // is passed again.
        visibility = View.VISIBLE
        binding.ivIcon.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE
        binding.tvSubTitle.visibility = View.GONE
        binding.btnAction.visibility = View.GONE
        iconRes?.let {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(it)
        }
        titleRes?.let {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = it.toText()
        }
        subTitleRes?.let {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = it.toText()
        }
        // The click listener is replaced only when a button is given. With a null onButtonClick, a
        // click does nothing.
        buttonRes?.let {
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.text = it.toText()
            binding.btnAction.setOnClickListener {
                onButtonClick?.invoke()
            }
        }
        // Reassigning layoutParams makes the view lay out again with the new icon width: 120dp by
        // default, or 200dp when isImageNarrow is false. This runs even when no icon is shown.
        binding.ivIcon.layoutParams = binding.ivIcon.layoutParams.apply {
            if (isImageNarrow) {
                width = DensityUtil.dp2px(120f)
            } else {
                width = DensityUtil.dp2px(200f)
            }

        }
    }

    /**
     * The empty or error state: icon, subtitle and a retry button, each shown when given.
     */
    fun showEmptyError(
        @DrawableRes imageRes: Int,
        @StringRes subTitle: Int? = null,
        @StringRes retryButtonText: Int? = null,
        retryCallback: (() -> Unit)? = null
    ) {
        showContent(iconRes = imageRes, subTitleRes = subTitle, buttonRes = retryButtonText, onButtonClick = retryCallback)
    }

    /**
     * The empty state: icon and title, with a line of text under them when textRes is given.
     */
    fun showEmpty(@DrawableRes iconRes: Int? = null, @StringRes titleRes: Int? = null, @StringRes textRes: Int? = null) {
        showContent(iconRes = iconRes, titleRes = titleRes, subTitleRes = textRes)
    }

    /**
     * Icon and message; with fillParent the view takes the whole height of its parent, so the
     * content stands in its middle.
     */
    fun show(@DrawableRes resDrawable: Int, @StringRes resText: Int, fillParent: Boolean = false) {
        showContent(iconRes = resDrawable, subTitleRes = resText)
        // Before the view has a parent, layoutParams is null and the height is left unchanged.
        // Reassigning layoutParams applies the new height.
        layoutParams?.let {
            it.height = if (fillParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        binding.tvSubTitle.setTextColor(color)
    }
}
