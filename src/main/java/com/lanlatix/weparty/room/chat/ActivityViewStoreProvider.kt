/*
 * Gives the host activity's view-model store, so view models obtained through it are scoped to the
 * activity rather than this fragment.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns a [androidx.lifecycle.ViewModelStore] from [ComponentActivity.getViewModelStore]
 */
public class ActivityViewStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
