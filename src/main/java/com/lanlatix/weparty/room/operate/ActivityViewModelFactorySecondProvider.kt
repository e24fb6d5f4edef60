/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, and requires the
 * fragment to be attached to an activity.
 */
package com.lanlatix.weparty.room.operate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySecondProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
