/*
 * Shows one bet entry as an avatar plus a game icon. Entries flagged isDefaultUser get a fixed
 * placeholder avatar, no icon and no click handler. Other entries load the avatar from its URL
 * with a fallback image, and pick the icon from the game type and subConfigType. On tap, the game
 * type is resolved to a decor value and handed to GameModule.launchLuckyGame.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameResourceMapper
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import app.guide.event.RalraLiaBetInfo
import app.game.binding.RalraLiaPlayerBinding

class LuckyGamePlayerViewBinder: MultiTypeItemBinder<RalraLiaBetInfo, BindingViewHolder<RalraLiaPlayerBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RalraLiaPlayerBinding>, item: RalraLiaBetInfo) {
        val avatarView = holder.binding.nivPlayer
        val gameIconView = holder.binding.nivGameIcon
        // Both images and the click listener are reset here because a recycled holder may still
        // carry the previous user's avatar, icon and handler.
        if (item.isDefaultUser) {
            avatarView.setImageResource(R.drawable.game_money_tree_panel_dialog_players_default)
            // Resource id 0 stands for no resource, so no icon from an earlier row is left
            // showing.
            gameIconView.setImageResource(0)
            avatarView.setOnClickListener(null)
        } else {
            avatarView.setImageUrl(item.avatar)
            avatarView.setDefaultImageResId(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            val type = LuckyGameType.fromValue(item.gameType)
            // fromValue can return null for an unknown gameType, and that null is passed to
            // getGameIconRes as it is.
            gameIconView.setImageResource(GameResourceMapper.getGameIconRes(type, item.subConfigType))
            avatarView.setOnClickListener {
                // The type is looked up again when the tap happens, using the item the lambda
                // captured. An unknown game type, or one without a decor type, makes the tap do
                // nothing.
                val gameType = LuckyGameType.fromValue(item.gameType) ?: return@setOnClickListener
                val decValue = gameType.getDecorType() ?: return@setOnClickListener

                GameModule.launchLuckyGame(decValue)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RalraLiaPlayerBinding> {
        val binding = RalraLiaPlayerBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
