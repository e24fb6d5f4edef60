/*
 * Declares two reads of family daily rank data: a pending stream of TopFamilyRoomNotify, and a
 * query by date whose family id and limit default to null.
 */
package family.service

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.room.cpstar.FamilyRankRes
import app.room.notify.TopFamilyRoomNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData

interface FamilyDailyRankService  {

    fun getDailyRank(): PendingLiveData<TopFamilyRoomNotify>

    //家族日榜
     fun getFamilyDailyRank(date:String,familyId: Long? = null,  limit:Int? =null): LiveData<Result2<FamilyRankRes>>

}
