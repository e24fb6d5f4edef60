/*
 * Lays out a horizontal, centred row of square medal images, one for each FamilyMedal, and passes
 * taps on them to a single listener. Size and spacing are read from XML attributes once, during
 * construction. Each setMedals call rebuilds every child from those values. The listener is looked
 * up when a medal is tapped, so setOnItemClickListener works whether it is called before or after
 * setMedals.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilyMedal

class FamilyMedalListView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Side length in pixels of each medal image. It stays 0, which gives zero-size images, when
     * attrs is null or the view is in edit mode.
     */
    private var medalSize = 0
    private var medalSpacing = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initAttributes(context, attrs)
    }

    fun createMedalView(): NetworkImageView {
        val imageView = NetworkImageView(context)
        // Uses the size captured at construction, so images already added are not resized later.
        imageView.layoutParams = LayoutParams(medalSize, medalSize)
        return imageView
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The layout preview skips attribute reading, so preview medals keep size and spacing 0.
        if (isInEditMode) return
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.MedalProfileView).apply {
                medalSize = getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, 0)
                medalSpacing = getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
                recycle()
            }
        }
    }

    private var itemClickListener: OnMedalClickListener? = null

    fun setMedals(medals: List<FamilyMedal>?) {
        // Clearing first makes each call replace the row rather than append to it; a null or empty
        // list leaves the row empty.
        removeAllViews()
        if (medals.isNullOrEmpty()) return
        medals.forEachIndexed { index, medal ->
            val medalView = createMedalView()
            addView(medalView, index)
            // Spacing goes only between medals. For example, three medals with 4px spacing get
            // start margins of 0, 4 and 4.
            if (index > 0) {
                medalView.updateLayoutParams<LayoutParams> {
                    // 非首个勋章添加间距
                    this.marginStart = medalSpacing
                }
            }
            medalView.setImageUrl(medal.url)
            // Each lambda captures its own medal, so a tap reports the medal that was tapped.
            medalView.setOnClickListener {
                itemClickListener?.onMedalClick(medal)
            }
        }
    }

    fun setOnItemClickListener(listener: OnMedalClickListener?) {
        this.itemClickListener = listener
    }

    interface OnMedalClickListener{
        fun onMedalClick(medal: FamilyMedal)
    }
}
