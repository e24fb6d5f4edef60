/*
 * These are the lifecycle stages that WPRoomService records for its room components.
 */
package com.lanlatix.weparty.room.sdk.service

enum class LifecycleState {
    CREATE,
    RESUME,
    PAUSE,
    DESTROY
}
