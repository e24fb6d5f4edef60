/*
 * Returns the component's fragment as the ViewModelStoreOwner when present, otherwise its host
 * activity, which must then be non-null.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class FragmentOrActivityOwner(
    private val component: ViewComponent
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return component.fragment ?: component.hostActivity!!
    }
}
