/*
 * Enumerates calls directed to the game, each with a camel-case methodName string distinct from
 * the constant's name, so code needing that string must read methodName.
 */
package com.lanlatix.weparty.zalvovo.data

enum class ToGameMethod(val methodName: String) {
    // 开始游戏
    START_GAME("startGame"),
    // 操作游戏
    OP_GAME("opGame"),
    // 网络通知
    NETWORK_NOTIFY("networkNotify"),
    // 重置游戏
    RESET_GAME("resetGame"),
    // 获取指定名称的节点的View
    GET_NODE_VIEW("getNodeView"),
    // 获取游戏战绩记录
    GET_GAME_RECORD("getGameRecord"),
    // 通知game网络状态
    NETWORK_STATUS("networkStatus"),
    // 获取指定头像节点的View
    GET_PLAYER_AVATAR_VIEW("getPlayerAvatarView"),
    // 获取玩家游戏状态
    GET_PLAYER_GAME_STATUS("getPlayerGameStatus"),
}
