package app.party.repo

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo

/**
 * The party activity of a room's owner, as the room asks for it through the party facade.
 */
interface PartyActivityStatusRepo {
    val statusLiveData: MutableLiveData<Result2<PartyActivityStatusInfo>>

    /** Loads the owner's party activity into [statusLiveData]. */
    fun getRoomPartyActivity(roomOwner: Long)
}
