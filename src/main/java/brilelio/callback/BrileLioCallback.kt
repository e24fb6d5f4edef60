package brilelio.callback

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.brilelio.data.BrileLioConfig
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.brilelio.data.GuardSuccessNotify
import com.lanlatix.weparty.brilelio.data.OpenResult

/**
 * The room's guard treasure as the brilelio module hands it out (BrileLioModule.getCallback):
 * the config and the room owner's box, guard success pushes, opening a box and inviting a partner.
 */
interface BrileLioCallback {
    val configLiveData: LiveData<BrileLioConfig?>

    val treasureLiveData: LiveData<BrileLioData?>

    val notifyLiveData: PendingLiveData<GuardSuccessNotify?>

    /** The uid invited last and whether the invite went through. */
    val sendInviteResultLiveData: PendingLiveData<Pair<Long?, Boolean?>?>

    /** Loads the room owner's box into treasureLiveData. */
    fun loadBrileLioInClub()

    fun openBrileLio(boxId: Long): LiveData<Result2<ApiResponse<OpenResult>?>?>

    fun sendInvite(boxId: Long, inviteUid: Long): LiveData<Result2<ApiResponse<*>?>?>
}
