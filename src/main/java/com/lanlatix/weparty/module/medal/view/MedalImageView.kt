package com.lanlatix.weparty.module.medal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanlatix.frame.image.view.NetworkImageView
import medal.view.getMedalDrawableRes

/**
 * A medal's picture: the medal image at [setMedal]'s url, with the medal's level number
 * (getMedalDrawableRes, the same "number" image the medal animations take) drawn over its lower
 * part when the medal has one.
 */
open class MedalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NetworkImageView(context, attrs, defStyleAttr) {

    private var numberDrawable: Drawable? = null

    fun setMedal(imageUrl: String, level: Int, userSubLevel: Int, isStatic: Boolean = false) {
        numberDrawable = getMedalDrawableRes(level, userSubLevel).takeIf { it != 0 }
            ?.let { ContextCompat.getDrawable(context, it) }
        setForceStaticImage(isStatic)
        setImageUrl(imageUrl)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val number = numberDrawable ?: return
        // The number sits centred in the lower third of the medal.
        val h = height / 3
        number.setBounds(width / 3, height - h, width - width / 3, height)
        number.draw(canvas)
    }
}
