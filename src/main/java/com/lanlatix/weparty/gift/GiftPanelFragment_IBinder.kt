/*
 * Fills a GiftPanelFragment's fromScene and action from its arguments bundle, taking each as an
 * Int or as numeric text; with no bundle, both keep their values.
 */
package com.lanlatix.weparty.gift

import com.lanlatix.frame.router.ArgumentBinder

public class GiftPanelFragment_IBinder : ArgumentBinder {
  public override fun injectExtras(target: Any) {
    val t = target as GiftPanelFragment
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
      // getInt falls back to the parsed string and then to the old fromScene, so "abc" under the
      // key leaves fromScene unchanged.
      t.arguments?.getInt("extra_from_scene", result ?: t.fromScene) ?: result ?: t.fromScene
    }
    t.action = if(t.arguments == null) {
      t.action
    }else {
      var result:Int? = null
      val bundle = t.arguments
      bundle?.apply {
        val string = getString("extra_action")
        if(string != null)
          result = string.toIntOrNull()
      }
      t.arguments?.getInt("extra_action", result ?: t.action) ?: result ?: t.action
    }
  }
}
