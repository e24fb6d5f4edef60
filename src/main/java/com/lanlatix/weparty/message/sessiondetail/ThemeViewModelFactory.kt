/*
 * Produces a fresh MessageViewModelFactory each time it is invoked. The function object itself is
 * shared through a single INSTANCE.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import kotlin.jvm.internal.Lambda

internal class ThemeViewModelFactory : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return MessageViewModelFactory()
    }

    companion object {
        /**
         * One stateless instance serves every caller, but each invoke still builds a new factory.
         */
        @JvmField
        val INSTANCE = ThemeViewModelFactory()
    }
}
