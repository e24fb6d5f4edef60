/*
 * Hands out the host activity's ViewModelStore on each call, and throws NullPointerException when
 * hostActivity is null.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ActivityViewModelStoreProducer(private val component: ViewComponent) : Function0<ViewModelStore> by {
    component.hostActivity!!.viewModelStore
}
