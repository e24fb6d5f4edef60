/*
 * A ConstraintLayout that inflates the banner layout with its enlarge and shrink buttons into
 * itself, exposing the binding for ActivityDynamicView to wire up.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomActivityBinding2

class RoomActivityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewBinding = RoomActivityBinding2.inflate(LayoutInflater.from(context), this)

}
