/*
 * A ConstraintLayout that inflates the lucky-game result layout into itself during construction,
 * so the layout's views become its own children and are reachable through binding right away.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame.comp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.LuckyGameRoomResultBinding

class LuckyGameRoomResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LuckyGameRoomResultBinding = LuckyGameRoomResultBinding.inflate(LayoutInflater.from(context), this)
}
