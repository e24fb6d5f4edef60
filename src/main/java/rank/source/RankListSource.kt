package rank.source

import androidx.lifecycle.o00000O0_2
import app.common.data.DataResource
import com.lanlatix.weparty.module.rank.data.RankListItemData

/**
 * Exposes the rank list wrapped in DataResource, whose item may be null.
 */
interface RankListSource {
    fun getRankList(): o00000O0_2<DataResource<RankListItemData?>>
}
