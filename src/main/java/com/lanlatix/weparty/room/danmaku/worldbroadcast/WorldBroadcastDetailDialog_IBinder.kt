/*
 * Copies the extra_content_json string argument into a WorldBroadcastDetailDialog's
 * contentJsonStr. The current value is kept when the arguments or that key are absent.
 */
package com.lanlatix.weparty.room.danmaku.worldbroadcast

import com.lanlatix.frame.router.ArgumentBinder

internal class WorldBroadcastDetailDialog_IBinder : ArgumentBinder {

  @Suppress("UNCHECKED_CAST")
  override fun injectArguments(target: Any) {
    with(target as WorldBroadcastDetailDialog) { contentJsonStr = if (arguments == null) contentJsonStr else arguments?.getString("extra_content_json") ?: contentJsonStr }
  }
}
