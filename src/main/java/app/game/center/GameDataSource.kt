package app.game.center

import androidx.lifecycle.LiveData as o00000O0_2
import app.room.notify.DiffableItem

interface GameDataSource {
    fun getRoomGameData(reload: Boolean = false)

    /**
     * The load methods return nothing, so any data they produce has to be read through this
     * holder.
     */
    fun getGameDataList(): o00000O0_2<List<DiffableItem>>

    fun getPlayCenterData(type: Long, reload: Boolean = false)
}
