package family.service

import androidx.lifecycle.LiveData as o00000O0_2
import app.family.data.DiffableItem

interface RalraLiaService  {
    
    /**
     * 标记已读
     */
    fun markRead(roomId:Long)

     fun getRalraLiaRecords(): o00000O0_2<List<DiffableItem>>

}
