/*
 * Resolves the hosting activity's ViewModelStore at call time, so ViewModels stored there share
 * the activity's scope.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
