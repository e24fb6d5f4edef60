/*
 * Fills the dialog's packageInfo from the "extra_package_info" argument; with no arguments the
 * current value stays, and a non-UserPackageInfo value becomes null.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class LetterIdOperationDialog_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val instance = target as LetterIdOperationDialog
    instance.packageInfo = if (instance.arguments == null) instance.packageInfo else instance.arguments?.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo
  }
}
