/*
 * Asks ParentFragmentViewModelFinder for a fragment of class T as the ViewModelStoreOwner,
 * otherwise uses the host activity.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder

class BaseSeatsTemplateParentViewModelOwner1<T : Fragment>(
    private val fragment: Fragment,
    private val vmOwnerClass: Class<T>
) : () -> ViewModelStoreOwner {
    /**
     * The !! throws NullPointerException when the finder returns null and no activity is attached.
     */
    override fun invoke(): ViewModelStoreOwner = ParentFragmentViewModelFinder.find(fragment, vmOwnerClass) ?: fragment.activity!!
}
