/*
 * Returns the host activity's default ViewModelProvider.Factory, read on each call, so the
 * fragment must be attached then.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider12(private val fragment: Fragment): () -> ViewModelProvider.Factory {
        override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
