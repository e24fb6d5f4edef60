/*
 * Shows a game's icon and a state label, switching between an embedded GameDownloadView and a
 * gaming or matching label. Owners call updateState with the latest game, room and download info.
 * Once the download info reports the over-limit state, the download view is hidden and the label
 * follows roomGameInfo.isGaming. Otherwise the download view is shown and gets the info.
 * getIconRes picks the icon from the room's game id and game type.
 */
package com.lanlatix.weparty.room.game.gamestate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.room.binding.NorveDorStateBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.room.data.RoomGameInfo

/**
 * cocos游戏显示的游戏初始化状态界面
 */
class NorveDorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val viewBinding =
        NorveDorStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The embedded view's own text stays hidden, so the state label below carries the status
        // text.
        viewBinding.download.hideDownloadText()
    }

    fun updateState(game: Game, roomGameInfo: RoomGameInfo, gameHubItemInfo: GameHubItemInfo?) {
        // The icon comes from roomGameInfo's game id, not from the game argument.
        viewBinding.gameIcon.setImageResource(getIconRes(roomGameInfo.game, roomGameInfo.gameType))

        // 下载完成，要根据游戏是否匹配中还是游戏中，显示不同的文字
        if (gameHubItemInfo?.isOverLimit == true) {
            viewBinding.download.setGone()
            // 已经开始玩的游戏，则显示游戏中
            if (roomGameInfo.isGaming) {
                viewBinding.gameStateText.text = ResourceUtil.getString(R.string.common_gaming)
            } else {
                viewBinding.gameStateText.text = ResourceUtil.getString(R.string.common_matching)
            }
            return
        }

        // The container is shown before delegating; updateDownloadState then decides whether its
        // overlay stays visible.
        viewBinding.download.setVisible()
        viewBinding.download.updateDownloadState(gameHubItemInfo, game)
        viewBinding.gameStateText.text = ResourceUtil.getString(R.string.common_downloading)
    }

    companion object {
        /**
         * Returns 0, meaning no resource, for unknown ids. The when has no else, so adding a Game
         * value needs a branch here. For LUDO, a gameType equal to LudoGameType.MATCH.type gives
         * the plain icon, and any other value gives the team icon.
         */
        fun getIconRes(gameId: Int, gameType: Int): Int {
            val zalvoVo = Game.fromId(gameId) ?: return 0
            return when (zalvoVo) {
                Game.LUDO -> {
                    if (gameType == LudoGameType.MATCH.type) {
                        com.lanlatix.weparty.room.R.drawable.room_ludo_ic
                    } else {
                        com.lanlatix.weparty.room.R.drawable.room_ludo_team_ic
                    }
                }

                Game.RALSATRA -> com.lanlatix.weparty.room.R.drawable.room_ralsatra_ic
                Game.UNO -> com.lanlatix.weparty.room.R.drawable.room_uno_ic
            }
        }
    }
}
