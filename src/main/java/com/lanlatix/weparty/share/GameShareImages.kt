/*
 * Maps a game id to the full URL of its share image, returning null when the id matches no Game.
 */
package com.lanlatix.weparty.share

import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType

class GameShareImages {
    companion object{
        fun shareImage(gameId:Int, ludoGameType:Int?) :String?{
            val path = when (Game.fromId(gameId)) {
                null -> ""
                Game.LUDO -> {
                    val ludoGameType2 = LudoGameType.fromValue(ludoGameType)
                    // Only TEAM ludo games get the team image. Any other value from fromValue gets
                    // the plain ludo image.
                    if (ludoGameType2 == LudoGameType.TEAM) {
                        "/share/common_share_ludo_team_ic.png"
                    }else{
                        "/share/common_share_ludo_ic.png"
                    }
                }
                Game.UNO -> "/share/common_share_uno_ic.png"
                Game.RALSATRA -> "/share/common_share_ralsatra_ic.png"
            }
            // An empty path marks an unknown game, so no URL is built for it.
            return if(path.isEmpty()){
                 null
            } else {
                // For UNO, this turns /share/common_share_uno_ic.png into a full URL through
                // ossService.
                App.instance.ossService.getFullUrl(path)
            }
        }
    }
}
