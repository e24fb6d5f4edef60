/*
 * Returns the host activity's ViewModelStore on each call, so view models looked up through it are
 * shared at activity scope.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
