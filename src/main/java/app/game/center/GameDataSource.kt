/*
 * Declares loading of room game data and play-center data by type, plus an observable LiveData
 * list of diffable items.
 */
package app.game.center

import androidx.lifecycle.LiveData
import app.room.notify.DiffableItem

interface GameDataSource {
    fun getRoomGameData(reload: Boolean = false)

    fun getGameDataList(): LiveData<List<DiffableItem>>

    fun getPlayCenterData(type: Long, reload: Boolean = false)
}
