/*
 * Wraps the RingDesc type in a class so Gson can read its type.
 */
package com.lanlatix.weparty.store.data

import com.google.gson.reflect.TypeToken
import ring.RingDesc

class RingDescType : TypeToken<RingDesc>()
