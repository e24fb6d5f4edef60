/*
 * Yields the host activity's ViewModelStore at call time, so ViewModels kept there outlive this
 * fragment.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
