/*
 * Returns the fragment as ViewModelStoreOwner if the component has one, else the host activity,
 * which then must not be null.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class FragmentOrActivityOwner2(
    private val component: ViewComponent
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return component.fragment ?: component.hostActivity!!
    }
}
