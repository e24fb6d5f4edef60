/*
 * Copies storeType and extraIndex from a StoreActivity's intent, accepting each as a numeric
 * string extra or an int extra.
 */
package com.lanlatix.weparty.store

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Route arguments binding implementation for [StoreActivity].
 * @see [ArgumentBinder]
 */
class StoreActivity_IBinder : ArgumentBinder {
  override fun injectExtras(target: Any) {
    (target as StoreActivity).apply {
      // A string extra is parsed first. getIntExtra then returns that parsed value as its default
      // unless an int extra is stored, so "1" yields 1.
      storeType = intent?.getStringExtra("extra_type")?.toIntOrNull() ?: storeType
      storeType = intent?.getIntExtra("extra_type", storeType) ?: storeType
      extraIndex = intent?.getStringExtra("extra_index")?.toIntOrNull() ?: extraIndex
      extraIndex = intent?.getIntExtra("extra_index", extraIndex) ?: extraIndex
    }
  }
}
