/*
 * Copies the "extra_dynamic_resource_url" argument into FramePreviewDialog.dynamicResourceUrl.
 * When there are no arguments or the key is absent, the field keeps the value it already had.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import com.lanlatix.frame.router.ArgumentBinder

public class FramePreviewDialog_IBinder : ArgumentBinder {
  public override fun inject(target: Any) {
    val that = target as FramePreviewDialog
    if(that.arguments == null) {
      val valueOfInt = that.dynamicResourceUrl
      that.dynamicResourceUrl = valueOfInt
    }else{
      val arguments = that.arguments
      if (arguments != null) {
        val valueOfInt = arguments.getString("extra_dynamic_resource_url") ?: that.dynamicResourceUrl
        that.dynamicResourceUrl = valueOfInt
      }
    }
  }
}
