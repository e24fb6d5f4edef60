/*
 * Extends the bottom dialog fragment so that, when its root view is a SlideLayout, sliding the
 * layout out dismisses the dialog. The fragment registers itself as the layout's callback when the
 * view is created and unregisters in onDestroyView. A root of any other type is left without a
 * callback.
 */
package com.lanlatix.weparty.commonui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.widget.SlideLayout

open class SlideBottomDialogFragment constructor(@LayoutRes override val layoutId: Int) : BottomDialogFragment(layoutId), SlideLayout.SlideCallback {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as? SlideLayout)?.callback = this
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? SlideLayout)?.callback = null
    }

    /**
     * Invoked by SlideLayout through the callback registered in onCreateView.
     */
    override fun onSlideOut() {
        dismiss()
    }
}
