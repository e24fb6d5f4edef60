/*
 * A single DanmakuManager is shared and created on first access.
 */
package com.lanlatix.weparty.room.danmaku.manager

val danmakuManager: DanmakuManagerApi by lazy {
    DanmakuManager()
}
