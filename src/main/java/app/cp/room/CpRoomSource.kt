/*
 * Holds the current room id as LiveData, which setRoomId updates.
 */
package app.cp.room

import androidx.lifecycle.LiveData

interface CpRoomSource {
    val roomIdLiveData: LiveData<Long>

    fun setRoomId(roomId: Long)
}
