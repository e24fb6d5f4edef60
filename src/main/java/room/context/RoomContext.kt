/*
 * Bundles the media engine, room session environment and room service that room listeners receive
 * when they are built.
 */
package room.context

import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.weparty.room.sdk.service.RoomServiceContract
import selvirex.RoomEnvironment

interface RoomContext {
    val media: MediaEngine

    val session: RoomEnvironment

    val roomService: RoomServiceContract
}
