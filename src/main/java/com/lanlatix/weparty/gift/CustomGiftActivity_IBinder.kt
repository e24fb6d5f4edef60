/*
 * Reads the "extra_custom_gift_info" parcelable from a CustomGiftActivity's intent into giftInfo;
 * a missing extra or a non-GiftInfo value sets it to null.
 */
package com.lanlatix.weparty.gift

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.gift.data.GiftInfo

public class CustomGiftActivity_IBinder : ArgumentBinder {
  public override fun injectExtras(target: Any) {
    val t = target as CustomGiftActivity
    t.giftInfo = if(t.intent == null) {
      t.giftInfo
    }else {
      t.intent.getParcelableExtra<android.os.Parcelable>("extra_custom_gift_info") as? GiftInfo
    }
  }
}
