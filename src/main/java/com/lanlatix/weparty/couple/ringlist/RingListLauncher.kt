/*
 * A lifecycle observer that registers the ring-list contract under the key "RingList" when its
 * owner is created. Subclasses then open the list with an optional current ring and get the chosen
 * ring through onRingSelected. Call launchRingList only after onCreate, because the launcher is
 * lateinit until then.
 */
package com.lanlatix.weparty.couple.ringlist

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.couple.data.RingInfo

abstract class RingListLauncher(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {
    private lateinit var ringListLauncher: ActivityResultLauncher<RingListRequest>

    override fun onCreate(owner: LifecycleOwner) {
        ringListLauncher = registry.register(
            "RingList",
            owner,
            RingListContract()
        ) {
            handleResult(it)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun launchRingList(ringInfo: RingInfo?) {
        ringListLauncher.launch(RingListRequest(ringInfo))
    }

    private fun handleResult(result: RingListResult?) {
        // Cancelled results and results without a ring never reach the subclass.
        result?.ringInfo?.let { onRingSelected(it) }
    }

    abstract fun onRingSelected(ringInfo: RingInfo)
}
