/*
 * Registers an action callback against a danmaku entity typed to a room event subscriber.
 */
package app.room.callback2

import danmaku.entity.BaseDanmakuEntity

interface RoomEventSubscriber {
    fun register(entity: BaseDanmakuEntity<out RoomEventSubscriber>, callback: RoomActionCallback)
}
