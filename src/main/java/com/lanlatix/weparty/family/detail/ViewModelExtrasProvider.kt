/*
 * Resolves CreationExtras: a non-null producer result wins, otherwise the lazily resolved owner's
 * default extras, or empty extras when the owner offers none.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner Lazy is forced only in the fallback, so it stays unresolved when the producer
        // supplies extras.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }
    }
}
