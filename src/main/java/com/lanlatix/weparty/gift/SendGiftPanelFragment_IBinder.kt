/*
 * Fills a SendGiftPanelFragment's fromScene, topicId and action from its arguments bundle, reading
 * each as a number or as numeric text; with no bundle, all three keep their values.
 */
package com.lanlatix.weparty.gift

import com.lanlatix.frame.router.ArgumentBinder

public class SendGiftPanelFragment_IBinder : ArgumentBinder {
  public override fun injectExtras(target: Any) {
    val t = target as SendGiftPanelFragment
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
      t.arguments?.getInt("extra_from_scene", result ?: t.fromScene) ?: result ?: t.fromScene
    }
    t.topicId = if(t.arguments == null) {
      t.topicId
    }else {
      var result:Long? = null
      val bundle = t.arguments
      bundle?.apply {
        val string = getString("extra_moment_topic_id")
        if(string != null)
          result = string.toLongOrNull()
      }
      // topicId is a Long: a Long stored under "extra_moment_topic_id" wins, otherwise text like
      // "42" gives 42, otherwise the old topicId stays.
      t.arguments?.getLong("extra_moment_topic_id", result ?: t.topicId) ?: result ?: t.topicId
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
      // An Int stored under the key is returned directly; a String makes getInt return the parsed
      // fallback.
      t.arguments?.getInt("extra_action", result ?: t.action) ?: result ?: t.action
    }
  }
}
