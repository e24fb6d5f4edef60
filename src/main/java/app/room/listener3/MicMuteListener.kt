package app.room.listener3

import app.common.data.Result2
import com.lanlatix.weparty.module.room.data.MicMuteReason
import room.listener.FlagListener

/**
 * The current user's audio devices in a room: the mic (muted for one or more reasons) and the
 * room's sound (the speaker).
 */
interface MicMuteListener<L : FlagListener> : RoomEventListener<L> {

    /** The local mic is muted, for any reason (off mic included). */
    val isMicMuted: Boolean

    /** The user muted the mic themselves. */
    val isMicMuteSelf: Boolean

    /** The room's sound is switched off (every remote stream muted). */
    var isMicLocked: Boolean

    /** The local mic is published: the user is on a seat and the mic is not muted. */
    val isAudioEnabled: Boolean

    /**
     * Mutes or unmutes the mic for reason, and neither suspends. Unmuting by the user fails while
     * the seat is muted by the owner, and a call that changes nothing fails as well.
     */
    fun setMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any>

    /** Forgets every mute reason (a new room starts unmuted). */
    fun resetMicMute()

    /** Starts the published audio again (after the record permission was granted). */
    fun restartAudio()

}
