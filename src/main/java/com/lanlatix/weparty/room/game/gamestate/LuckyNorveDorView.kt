/*
 * Shows a lucky game's play-center icon and a state label, both filled by setGame; the view never
 * clears them itself.
 */
package com.lanlatix.weparty.room.game.gamestate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.playcenter.getPlayCenterIcon
import app.room.binding.LuckyNorveDorStateBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType

/**
 * Lucky游戏的入口状态界面
 */
class LuckyNorveDorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val viewBinding =
        LuckyNorveDorStateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns early when type is null or getCalneNorType gives no mapping, leaving the previous
     * icon and text unchanged. A null name falls back to the common gaming string.
     */
    fun setGame(type: LuckyGameType?, name: String? = null) {
        val type = type ?: return
        val playCenterType = type.getCalneNorType() ?: return

        viewBinding.iconView.setImageResource(playCenterType.getPlayCenterIcon())

        val text = name ?: ResourceUtil.getString(R.string.common_gaming)
        viewBinding.stateTextView.text = text
    }
}
