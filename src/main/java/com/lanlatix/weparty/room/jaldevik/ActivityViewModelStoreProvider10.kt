/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * other fragments of that activity.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider10(private val fragment: Fragment): () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val owner = fragment.requireActivity()
            return owner.viewModelStore
        }
}
