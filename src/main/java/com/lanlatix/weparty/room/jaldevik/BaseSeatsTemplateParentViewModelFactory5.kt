/*
 * Supplies the application-wide AndroidViewModelFactory for the fragment's host activity, looked
 * up at call time.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BaseSeatsTemplateParentViewModelFactory5(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException while the fragment has no activity, such as before attach.
     */
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.Companion.getInstance(
        fragment.activity?.application ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
    )
}
