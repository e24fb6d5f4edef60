/*
 * Constraint layout that inflates a progress item layout into itself and shows a plain number as
 * the current progress.
 */
package com.lanlatix.weparty.operation.rechargepackage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProgressItemBinding

class RechargeDailyRewardCurProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view at
     * construction.
     */
    private val binding: ProgressItemBinding =
        ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Uses Long.toString, so 1500 shows as "1500" with no grouping or unit.
     */
    fun setCurrentProgress(progress: Long) {
        binding.tvProgress.text = progress.toString()
    }
}
