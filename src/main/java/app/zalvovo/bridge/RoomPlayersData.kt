package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo

/**
 * 基本信息数据
 */
open class RoomPlayersData(

    var id: Long = 0L,

    /**
     * cocos界面上的用户数据
     */
    var players: Map<Long, GamePlayerInfo> = HashMap()
)
