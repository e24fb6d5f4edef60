/*
 * Returns the hosting activity's ViewModelStore, so ViewModels get activity scope; requires an
 * attached fragment.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
