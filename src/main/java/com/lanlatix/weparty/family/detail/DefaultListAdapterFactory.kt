/*
 * Singleton factory that returns a new DefaultListAdapter on every call, so no adapter instance is
 * shared.
 */
package com.lanlatix.weparty.family.detail

import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import kotlin.jvm.functions.Function0

internal object DefaultListAdapterFactory : Function0<DefaultListAdapter> {
    override fun invoke(): DefaultListAdapter {
        return DefaultListAdapter()
    }
}
