/*
 * Returns the component's fragment as owner when it exists, falling back to the host activity,
 * which must be non-null then.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class FragmentOrActivityOwner3(
    private val component: ViewComponent
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return component.fragment ?: component.hostActivity!!
    }
}
