/*
 * A function object, private to this file, that returns the AndroidViewModelFactory for the
 * application supplied by AppUtil each time it is invoked.
 */
package com.lanlatix.frame.commonui.widget.floatview.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.util.AppUtil

private object AndroidViewModelFactoryPromise : () -> ViewModelProvider.AndroidViewModelFactory {

    override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtil.application())
    }

}
