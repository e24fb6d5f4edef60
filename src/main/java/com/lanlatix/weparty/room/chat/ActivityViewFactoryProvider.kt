/*
 * Returns the host activity's default view-model factory on each call; the fragment must be
 * attached, since requireActivity throws otherwise.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewFactoryProvider(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
