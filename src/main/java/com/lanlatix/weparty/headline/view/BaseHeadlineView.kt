/*
 * Abstract ConstraintLayout base for headline views: subclasses render a HeadlineItem in
 * bindHeadline, and callers may attach a HeadlineOpListener through the shared nullable property.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import listener.HeadlineOpListener
import model.HeadlineItem

abstract class BaseHeadlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var headlineOpListener: HeadlineOpListener? = null

    abstract fun bindHeadline(headline: HeadlineItem)
}
