package app.share.state

import androidx.lifecycle.LiveData as o00000O0_2

/**
 * Provides the share and rebate enabled flags, each wrapped in o00000O0_2.
 */
interface ShareStateProvider {
    val shareEnabledLive: o00000O0_2<Boolean>

    val rebateEnabledLiveData: o00000O0_2<Boolean>
}
