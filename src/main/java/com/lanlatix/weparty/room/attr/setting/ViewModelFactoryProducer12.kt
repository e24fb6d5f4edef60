/*
 * Lazily returns the host activity's default ViewModelProvider factory, so view models are created
 * the activity's way; requireActivity throws if the fragment is detached.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

public class ViewModelFactoryProducer12 public constructor(private val fragment: Fragment) :
    Function0<Factory> {
  override fun invoke(): Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
