/*
 * Exposes the rank list as observable LiveData of a DataResource whose data may be null.
 */
package rank.source

import androidx.lifecycle.LiveData
import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.module.rank.data.RankListItemData

interface RankListSource {
    fun getRankList(): LiveData<DataResource<RankListItemData?>>
}
