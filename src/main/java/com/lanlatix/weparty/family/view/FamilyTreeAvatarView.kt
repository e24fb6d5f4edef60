/*
 * Avatar tile with a name that reads its frame size, margins and name text size from
 * FamilyTreeAvatar attributes once in init. It applies them to the inflated layout before any data
 * arrives. setData then fills in the name and image and makes the content area open the user
 * profile for the given uid.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.R
import familybinding.FamilyTreeAvatarBinding

class FamilyTreeAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val width: Int
    private val height: Int
    private val textSize: Int
    private val marginEnd: Int
    private val topMargin: Int
    private val marginStart: Int
    val binding = FamilyTreeAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attribute indices within R.styleable.FamilyTreeAvatar
        val a = context.obtainStyledAttributes(attrs, R.styleable.FamilyTreeAvatar)
        // Positional mapping used here: 0 height, 1 width, 2 end margin, 3 start margin, 4 top
        // margin, 5 text size.
        width = a.getDimensionPixelSize(1, defaultWidth)
        height = a.getDimensionPixelSize(0, defaultHeight)
        textSize = a.getDimensionPixelSize(5, defaultTextSize)
        marginStart = a.getDimensionPixelSize(3, defaultMarginStart)
        topMargin = a.getDimensionPixelSize(4, defaultTopMargin)
        marginEnd = a.getDimensionPixelSize(2, defaultMarginEnd)
        // Recycled only after every value has been read, because the TypedArray must not be used
        // afterwards.
        a.recycle()
        var lp = binding.flAvatar.layoutParams
        lp.width = width
        lp.height = height
        if (lp is LayoutParams) {
            // A zero margin, which is the default when the attribute is absent, leaves the
            // layout's own margin untouched; only positive values override it.
            if (marginStart > 0) {
                lp.marginStart = marginStart
            }
            if (marginEnd > 0) {
                lp.marginEnd = marginEnd
            }
            if (topMargin > 0) {
                lp.topMargin = topMargin
            }
        }
        // Reassigning layoutParams makes the frame request a new layout with the changed size.
        binding.flAvatar.layoutParams = lp
        // The value is already in pixels from getDimensionPixelSize, so the pixel unit avoids
        // scaling it a second time.
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // A TextView runs a marquee only while selected, so this enables any marquee ellipsizing
        // on the name.
        binding.tvName.isSelected = true

    }

    fun setData(avatar: String?, name: String?, uid: Long?) {
        // A null name keeps the previous text instead of clearing it.
        name?.run {
            binding.tvName.text = this
        }
        binding.avFamily.setImageUrl(avatar)
        binding.clContent.setOnClickListener {
            FragmentRouter.build(context, "/userProfile")
                .putExtra("extra_uid", uid).start()
        }
    }

    companion object {
        private val defaultWidth = DensityUtil.dpToPx(50f)
        private val defaultHeight = DensityUtil.dpToPx(50f)
        private val defaultTextSize = DensityUtil.spToPx(0f)
        private val defaultMarginEnd = DensityUtil.dpToPx(0f)
        private val defaultMarginStart = DensityUtil.dpToPx(0f)
        private val defaultTopMargin = DensityUtil.dpToPx(0f)
    }

}
