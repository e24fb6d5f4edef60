package app.share.state

import androidx.lifecycle.LiveData

/**
 * Provides the share and rebate enabled flags, each wrapped in LiveData.
 */
interface ShareStateProvider {
    val shareEnabledLive: LiveData<Boolean>

    val rebateEnabledLiveData: LiveData<Boolean>
}
