/*
 * Wraps a fragment in a producer function that always returns that same instance.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
