/*
 * Wraps one WeAnimView in a ConstraintLayout so callers can play an effect from a URL and resize
 * it. The child is created in init and pinned to all four parent edges, and every public method
 * forwards to it.
 */
package com.lanlatix.weparty.room.jaldevik.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.effect.view.WeAnimView

class CpEffectView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val animView: WeAnimView
    val effectView: WeAnimView
        get() {
            return animView
        }

    init {
        animView = WeAnimView(context)
        addView(
            animView, LayoutParams(0, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
    }

    /**
     * Both sides start at 0, which ConstraintLayout treats as match-constraint, so the view fills
     * the parent. Calling this switches to fixed pixels and truncates the values, so 120.7f
     * becomes 120.
     */
    fun setEffectViewSize(width: Float, height: Float) = animView.updateLayoutParams<LayoutParams> {
        this.width = width.toInt()
        this.height = height.toInt()
    }

    fun setListener(listener: PlayerListener?) {
        animView.setListener(listener)
    }

    fun setUrl(url: String?) {
        animView.setUrl(url)
    }
}
