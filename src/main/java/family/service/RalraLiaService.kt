/*
 * Declares marking one room as read and observing the records as a diffable list.
 */
package family.service

import androidx.lifecycle.LiveData
import app.family.data.DiffableItem

interface RalraLiaService  {
    
    /**
     * 标记已读
     */
    fun markRead(roomId:Long)

     fun getRalraLiaRecords(): LiveData<List<DiffableItem>>

}
