/*
 * Copies type and goodType from a StoreFragment's arguments Bundle, accepting each as a numeric
 * string or an int, and keeps the current value when neither exists.
 */
package com.lanlatix.weparty.store

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Route arguments binding implementation for [StoreFragment].
 * @see [ArgumentBinder]
 */
class StoreFragment_IBinder : ArgumentBinder {
  override fun injectExtras(target: Any) {
    (target as StoreFragment).apply {
      // An unparsable string leaves type unchanged, and getInt falls back to the value just set
      // unless an int is stored under the key.
      type = arguments?.getString("extra_type")?.toIntOrNull() ?: type
      type = arguments?.getInt("extra_type", type) ?: type
      goodType = arguments?.getString("extra_good_type")?.toIntOrNull() ?: goodType
      goodType = arguments?.getInt("extra_good_type", goodType) ?: goodType
    }
  }
}
