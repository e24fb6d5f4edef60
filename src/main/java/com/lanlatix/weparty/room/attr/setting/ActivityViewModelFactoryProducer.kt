package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default view model factory for activity-scoped view models.
 */
class ActivityViewModelFactoryProducer(
    internal val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke this only after
        // attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
