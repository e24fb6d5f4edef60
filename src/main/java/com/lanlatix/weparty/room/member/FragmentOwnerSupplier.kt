/*
 * Returns the same fragment it was built with, on every call.
 */
package com.lanlatix.weparty.room.member

import androidx.fragment.app.Fragment

class FragmentOwnerSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
