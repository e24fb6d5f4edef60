/*
 * Supplies marks for a list of ids and a mark count for one id, each as observable LiveData.
 */
package rank.source

import androidx.lifecycle.LiveData
import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.module.rank.data.MarkItem

interface RankMarkSource {
    fun loadMarks(id: Long, ids: List<Long>, extra: String?): LiveData<List<MarkItem?>>
    fun loadMarkCount(id: Long): LiveData<DataResource<Int?>>
}
