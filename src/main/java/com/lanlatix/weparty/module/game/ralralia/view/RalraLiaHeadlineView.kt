/*
 * A ConstraintLayout that fills itself from a level-upgrade notification. It shows the round
 * number, a room title and a tip text, wires the go button to open that room, and sets an animated
 * background. bindNotify does the binding and calls updateWavBackground last. That method prefers
 * the notification's own file and falls back to a level-based URL. headlineOpListener is optional;
 * clicks still navigate without it.
 */
package com.lanlatix.weparty.module.game.ralralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import activity.ralralia.headlineUrl
import activity.setVisibleIf
import app.binding2.RalraLiaHeadlineBinding
import app.guide.event.RalraLiaLevelUpgradeNotify
import app.util.resource.ResourceUtil

class RalraLiaHeadlineView(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent true adds the layout as this view's child, so binding is
     * usable as soon as the constructor finishes.
     */
    val binding: RalraLiaHeadlineBinding =
        RalraLiaHeadlineBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    var headlineOpListener: HeadlineOpListener? = null

    // Plays the given file when it has a path, otherwise the default asset for the level.
    fun updateWavBackground(level: Int, defaultFile: WeFile?) {
        val filePath = defaultFile?.use()
        // A null file and a file whose use() returns empty both take the URL branch.
        if (filePath.isNullOrEmpty()) {
            binding.wavBg.loadUrl(headlineUrl(level))
        } else {
            binding.wavBg.loadAssetPath(filePath)
        }
    }

    fun bindNotify(notify: RalraLiaLevelUpgradeNotify) {
        binding.tvRoundNum.text = notify.roundNum.toString()
        // A round number of zero or less hides the counter while its text is still set.
        binding.tvRoundNum.setVisibleIf(notify.roundNum > 0)
        binding.tvTitle.text =
            ResourceUtil.getString(R.string.common_room_s, notify.roomId)
        binding.tvDesc.text = ResourceUtil.getString(R.string.game_money_tree_headline_tip)
        binding.ivGoBtn.setOnClickListener {
            headlineOpListener?.onHeadlineBtnClick()
            // With no top activity the listener has already been told of the click, but no
            // navigation happens.
            AppUtil.topActivity()?.let {
                Router.createRequest(it, "/room").withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(notify.roomId, JoinRoomFrom.MONEY_TREE_HEADLINE.from)
                ).navigate()
            }
        }
        // Every bind reloads the background, so rebinding with a new level or file replaces the
        // old animation.
        updateWavBackground(notify.level, notify.file)
    }
}
