/*
 * Picks the component's fragment as ViewModelStoreOwner, else its host activity, throwing when
 * both are null.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class ViewModelOwnerProducer(private val component: ViewComponent) : Function0<ViewModelStoreOwner> by {
    component.fragment ?: component.hostActivity!!
}
