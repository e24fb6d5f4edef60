/*
 * Fills a GiftPageFragment's fromScene and giftPageTypeExtra from its arguments bundle; with no
 * bundle, both fields keep their current values.
 */
package com.lanlatix.weparty.gift

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.gift.data.GiftPageType

public class GiftPageFragment_IBinder : ArgumentBinder {
  public override fun injectExtras(target: Any) {
    val t = target as GiftPageFragment
    t.fromScene = if(t.arguments == null) {
      t.fromScene
    }else {
      var result:Int? = null
      val bundle = t.arguments
      bundle?.apply {
        val string = getString("extra_from_scene")
        if(string != null)
          result = string.toIntOrNull()
      }
      // An Int under the key wins; a string such as "3" parses to 3 and becomes the getInt
      // default; unparsable text keeps fromScene.
      t.arguments?.getInt("extra_from_scene", result ?: t.fromScene) ?: result ?: t.fromScene
    }
    t.giftPageTypeExtra = if(t.arguments == null) {
      t.giftPageTypeExtra
    }else {
      t.arguments?.getSerializable("extra_gift_page_type") as? GiftPageType
    }
  }
}
