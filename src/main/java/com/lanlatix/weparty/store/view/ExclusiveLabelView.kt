/*
 * A ConstraintLayout that inflates the heart-label layout into itself when it is built and exposes
 * the binding so callers can fill it.
 */
package com.lanlatix.weparty.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.store.binding.HeartLabelBinding

/**
 * 专属铭牌
 */
class ExclusiveLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the inflated views are already children of this
     * layout.
     */
    val binding: HeartLabelBinding = HeartLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
