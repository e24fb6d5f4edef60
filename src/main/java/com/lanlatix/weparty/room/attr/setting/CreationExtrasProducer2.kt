/*
 * Produces view model CreationExtras, preferring the caller's extrasProducer and falling back to
 * the activity's defaultViewModelCreationExtras, which requires the fragment to be attached at
 * invoke time.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProducer2 public constructor(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
