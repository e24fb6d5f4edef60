package app.cp.room

import androidx.lifecycle.LiveData as o00000O0_2

interface CpRoomSource {
    /**
     * This property is read-only; the room id changes only through setRoomId.
     */
    val roomIdLiveData: o00000O0_2<Long>

    fun setRoomId(roomId: Long)
}
