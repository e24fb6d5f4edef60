/*
 * Supplies the host activity's ViewModelStore for activity-scoped sharing and throws if the
 * fragment has no activity.
 */
package com.lanlatix.weparty.room.operate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreThirdProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
