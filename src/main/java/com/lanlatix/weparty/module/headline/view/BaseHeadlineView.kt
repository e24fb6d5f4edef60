/*
 * Base layout for headline views: subclasses fill themselves from a GlobalCalveTorNotify in
 * bindData and may report clicks through headlineOpListener.
 */
package com.lanlatix.weparty.module.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.notify.GlobalCalveTorNotify
import room.headline.HeadlineClickListener

abstract class BaseHeadlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr) {

    /**
     * Null until a caller sets it, so subclasses need a null-safe call.
     */
    var headlineOpListener: HeadlineClickListener? = null

    abstract fun bindData(data: GlobalCalveTorNotify)
}
