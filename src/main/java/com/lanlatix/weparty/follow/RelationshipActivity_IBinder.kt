/*
 * Copies the "key_index" launch extra into RelationshipActivity.pageIndex, taking it as an int or
 * a numeric string.
 */
package com.lanlatix.weparty.follow

import com.lanlatix.frame.router.ArgumentBinder

class RelationshipActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val t = target as RelationshipActivity
        // getIntExtra returns its default when the extra is not an Int; that default is the string
        // parsed to Int, else the current pageIndex, so an extra of "1" gives 1 and "x" keeps 0.
        t.pageIndex = if (t.intent == null)  t.pageIndex else t.intent.getIntExtra("key_index", t.intent.getStringExtra("key_index")?.toIntOrNull() ?: t.pageIndex)
    }
}
