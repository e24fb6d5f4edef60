/*
 * Constraint layout that inflates the game banner layout into itself on construction. It exposes
 * the binding for BannerGameView to wire up.
 */
package com.lanlatix.weparty.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GameBannerBinding

class RoomGameBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the children at once.
     */
    private val binding = GameBannerBinding.inflate(LayoutInflater.from(context), this)

    val viewBinding get() = binding
}
