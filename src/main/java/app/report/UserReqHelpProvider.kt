/*
 * Exposes a read-only PendingLiveData whose UserReqHelpNotify value may be null.
 */
package app.report

import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify

interface UserReqHelpProvider {

    val userReqHelpNotify: PendingLiveData<UserReqHelpNotify?>
}
