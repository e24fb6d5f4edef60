/*
 * Reads the DrariToRes argument into the dialog's field; with no arguments the field is kept, and
 * a missing or mistyped entry sets null.
 */
package com.lanlatix.weparty.operation.drarito.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.operation.drarito.data.DrariToRes

class DrariToDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val obj = target as DrariToDialog
        obj.drariToRes = if (obj.arguments == null) obj.drariToRes else obj.arguments?.getParcelable<DrariToRes>("extra_new_comer_package_res") as? DrariToRes
    }
}
