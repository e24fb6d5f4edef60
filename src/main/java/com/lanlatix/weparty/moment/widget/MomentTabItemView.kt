/*
 * A tab view that switches between a selected look and an unselected look. select and deselect set
 * the title color, show or hide the indicator and swap the icon, using icon and color values held
 * in fields. Those fields are filled at construction, first from the MomentTab styleable and then
 * from color resources. setCustomContent sets the icon and title directly, and getTitleView
 * exposes the title for callers to style.
 */
package com.lanlatix.weparty.moment.widget

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import app.moment.databinding.MomentCustomCommentViewBinding
import app.util.resource.ResourceUtil

class MomentTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var binding: MomentCustomCommentViewBinding = MomentCustomCommentViewBinding.inflate(LayoutInflater.from(context), this, true)

    @DrawableRes
    private var normalIconRes: Int? = null

    @DrawableRes
    private var selectedIconRes: Int? = null

    @ColorInt
    private var normalColor: Int = 0

    @ColorInt
    private var selectedColor: Int = 0

    init {
        readAttributes(context, attrs)
        init()
        // These assignments run after readAttributes, so the two resource colors replace any
        // colors read from the colorNor and colorPre attributes.
        normalColor = ResourceUtil.getColorByRes(R.color.color_FF777777)
        selectedColor = ResourceUtil.getColorByRes(R.color.color_FF00E0D7)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes absent from the XML read as 0 for both the icons and the colors. recycle
        // releases the TypedArray once the values have been copied into fields.
        context.obtainStyledAttributes(attrs, com.lanlatix.weparty.moment.R.styleable.MomentTab).apply {
            normalIconRes = getResourceId(com.lanlatix.weparty.moment.R.styleable.MomentTab_resIdNor, 0)
            selectedIconRes = getResourceId(com.lanlatix.weparty.moment.R.styleable.MomentTab_resIdPre, 0)
            normalColor = getColor(com.lanlatix.weparty.moment.R.styleable.MomentTab_colorNor, 0)
            selectedColor = getColor(com.lanlatix.weparty.moment.R.styleable.MomentTab_colorPre, 0)
            recycle()
        }
    }

    private fun init() {

    }

    fun getTitleView(): AppCompatTextView {
        return binding.vTabTitle
    }

    fun select() {
        binding.vTabTitle.setTextColor(selectedColor)
        binding.vIndicator.setVisible()
        // The icon changes only when a selected icon value is held; the title color and the
        // indicator change in every case.
        selectedIconRes?.let {
            binding.vTabIcon.setImageResource(it)
        }
    }

    fun deselect() {
        binding.vTabTitle.setTextColor(normalColor)
        binding.vIndicator.setGone()
        normalIconRes?.let {
            binding.vTabIcon.setImageResource(it)
        }
    }

    fun setCustomContent(
        @DrawableRes iconRes: Int? = null,
        text: String? = ""
    ) {
        iconRes?.let {
            binding.vTabIcon.setImageResource(it)
        }
        // A null or empty text leaves the current title unchanged, so callers can change only the
        // icon; a null iconRes likewise keeps the current icon.
        text?.let {
            if (it.isNotEmpty()) {
                binding.vTabTitle.text = it
            }
        }
    }
}
