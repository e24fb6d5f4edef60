/*
 * Builds and shows a small popup, anchored to a view, that lists the first- and second-place
 * rewards taken from a game's reward list. The trophy layout is inflated without a parent and
 * filled from the first entries whose rank is 1 or 2. It is then handed to the popup builder,
 * which shows it at the anchor.
 */
package com.lanlatix.weparty.room.chatroom.comp

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import activity.dp as dp2px
import activity.setGone as gone
import activity.setVisible as visible
import app.room.binding.RoomGameTrophyBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import popup.Popup
import popup.PopupFactory as PopupBuilder

fun createRankRewardPopup(
    game: Game,
    context: Context?,
    anchor: View,
    rankRewards: List<GameRewardData>
): Popup? {
    // Without a context nothing can be inflated, so the caller gets null instead of a popup.
    if (context == null) {
        return null
    }
    val binding = RoomGameTrophyBinding.inflate(LayoutInflater.from(context), null, false)
    // If there is no rank-1 entry, or its reward is null, the text is left blank, but the rank-1
    // row stays visible either way.
    val top1Reward = rankRewards.firstOrNull { it.rank == 1 }?.reward
    binding.tvTop1Reward.text = top1Reward?.toString() ?: ""
    val top2Reward = rankRewards.firstOrNull { it.rank == 2 }?.reward
    // The second-place row appears only for a positive reward; a reward of 0 or a missing rank-2
    // entry hides it.
    if (top2Reward != null && top2Reward > 0) {
        binding.clTop2.visible()
        binding.tvTop2Reward.text = top2Reward.toString()
    } else {
        binding.clTop2.gone()
    }
    // The popup is 200dp converted to pixels, with no animation and no dimming, and it does not
    // take focus.
    return PopupBuilder.create(context, 200.dp2px)
        .setGravity(Gravity.CENTER_HORIZONTAL)
        .setFocusable(false)
        .setAnimationStyle(0)
        .setCornerRadius(4.dp2px)
        .setBackgroundColor(ResourceUtil.getColorByRes(R.color.transparent))
        .setContentView(binding.root)
        .setDimAmount(0f)
        .setOnDismissListener {  }
        .show(anchor)
}
