/*
 * Shows a compact game-level badge: either a per-level default label image or, for level 6 with a
 * nonzero count, a background, level icon and star count. setLevel decides which case applies, and
 * setDefault switches between the two groups of child views. setDefault also makes the root
 * visible first in both cases.
 */
package com.lanlatix.weparty.rank.rankdialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.rank.binding.LayoutGameLevelLabelBinding
import com.lanlatix.weparty.module.level.data.LuckyGameLevel
import com.lanlatix.weparty.rank.R

class GameLevelLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set once in init by inflating the layout into this view, so it is ready before any setLevel
     * call.
     */
    internal lateinit var binding: LayoutGameLevelLabelBinding

    init {
        binding = LayoutGameLevelLabelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun setDefault(boolean: Boolean) {
        binding.root.visibility = View.VISIBLE
        if (boolean) {
            binding.defaultLabel.visibility = View.VISIBLE
            binding.gameBg.visibility = View.GONE
            binding.levelIcon.visibility = View.GONE
            binding.starNumText.visibility = View.GONE
            binding.starIcon.visibility = View.GONE
        } else {
            binding.defaultLabel.visibility = View.GONE
            binding.gameBg.visibility = View.VISIBLE
            binding.levelIcon.visibility = View.VISIBLE
            binding.starNumText.visibility = View.VISIBLE
            binding.starIcon.visibility = View.VISIBLE
        }
    }

    fun setLevel(level: Int? = 0, num: Int? = 0) {
        // A null or zero count, or any level other than 6, falls back to the default label.
        if (level != 6 || num == null || num == 0) {
            // Runs before the when so that the else branch below can still hide the root it has
            // just made visible.
            setDefault(true)
            when (level) {
                LuckyGameLevel.LEVEL_6.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_6)
                }
                LuckyGameLevel.LEVEL_5.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_5)
                }
                LuckyGameLevel.LEVEL_4.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_4)
                }
                LuckyGameLevel.LEVEL_3.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_3)
                }
                LuckyGameLevel.LEVEL_2.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_2)
                }
                LuckyGameLevel.LEVEL_1.value -> {
                    binding.defaultLabel.setImageResource(R.drawable.rank_game_label_1)
                }
                else -> {
                    // A level matching none of the listed LuckyGameLevel values, including null,
                    // hides the whole badge.
                    binding.root.visibility = View.GONE
                }
            }
        } else {
            num?.let {
                // Counts of 1000 and above are shown in thousands with one decimal, so 1500 gives
                // "x1.5k", while 999 gives "x999".
                if (it >= 1000) {
                    binding.starNumText.text = String.format("x%.1fk", it/1000f)
                } else {
                    binding.starNumText.text = "x$it"
                }
            }
            setDefault(false)
        }
    }
}
