/*
 * Custom ConstraintLayout that inflates RoomGameBinding into itself and exposes that binding
 * publicly, so owners reach its child views directly.
 */
package com.lanlatix.weparty.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomGameBinding

class RoomGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    val viewBinding = RoomGameBinding.inflate(LayoutInflater.from(context), this)
}
