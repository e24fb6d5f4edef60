/*
 * Resolves the activity's ViewModelStore lazily so view models outlive this fragment and are
 * shared; requireActivity throws while detached.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProducer10 public constructor(private val fragment: Fragment) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
