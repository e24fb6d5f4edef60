/*
 * Custom ConstraintLayout that inflates GameStateBannerBinding into itself during construction and
 * exposes that binding publicly, so owners fill its child views through it.
 */
package com.lanlatix.weparty.room.game.gamestate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GameStateBannerBinding

class GameStateBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    val viewBinding = GameStateBannerBinding.inflate(LayoutInflater.from(context), this)
}
