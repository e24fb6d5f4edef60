package app.room.listener3

import app.common.data.Result2
import com.lanlatix.weparty.module.room.data.MicMuteReason
import room.listener.FlagListener

interface MicMuteListener<L : FlagListener> : RoomEventListener<L> {

    fun setMicMuted(isMuteMic: Boolean)

    fun getMicMuted(): Boolean

    fun resetMicMute()

    fun isMuteSelf(): Boolean

    fun setMuteSelf(isMuteSelf: Boolean)

    fun setMicLocked(isMicLocked: Boolean)

    fun isMicLocked(): Boolean

    /**
     * Mute and unmute both take a reason and whether the target is the current user, and neither
     * suspends.
     */
    fun muteMic(isCurrentUser: Boolean, micMuteReason: MicMuteReason): Result2<Any>

    fun unmuteMic(isCurrentUser: Boolean, micMuteReason: MicMuteReason): Result2<Any>

}
