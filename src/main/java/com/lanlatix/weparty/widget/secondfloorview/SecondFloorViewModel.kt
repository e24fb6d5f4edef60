/*
 * Holds the state of the second-floor view as four Boolean PendingLiveData flags: shown, loading,
 * expanded and enabled. Each flag is kept private, exposed through a getter that returns the same
 * instance, and written only through its setter. Each setter calls setLiveValue with the given
 * value.
 */
package com.lanlatix.weparty.widget.secondfloorview

import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

internal class SecondFloorViewModel : BaseViewModel() {

    private val floorShown: PendingLiveData<Boolean> = MutablePendingLiveData()

    private val floorLoading: PendingLiveData<Boolean> = MutablePendingLiveData()

    private val floorExpanded: PendingLiveData<Boolean> = MutablePendingLiveData()

    private val floorEnabled: PendingLiveData<Boolean> = MutablePendingLiveData()

    val floorEnabledLiveData: PendingLiveData<Boolean>
        get() = floorEnabled

    val floorExpandedLiveData: PendingLiveData<Boolean>
        get() = floorExpanded

    val floorShownLiveData: PendingLiveData<Boolean>
        get() = floorShown

    val floorLoadingLiveData: PendingLiveData<Boolean>
        get() = floorLoading

    fun setFloorExpanded(expanded: Boolean) {
        floorExpanded.setLiveValue(expanded)
    }

    fun setFloorLoading(loading: Boolean) {
        floorLoading.setLiveValue(loading)
    }

    fun setFloorEnabled(enabled: Boolean) {
        // Writes through the public getter, which returns the same object as floorEnabled, so the
        // effect matches the other setters.
        floorEnabledLiveData.setLiveValue(enabled)
    }

    fun setFloorShown(shown: Boolean) {
        floorShown.setLiveValue(shown)
    }
}
