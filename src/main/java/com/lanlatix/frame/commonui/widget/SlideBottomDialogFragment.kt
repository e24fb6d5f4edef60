/*
 * A bottom dialog fragment that dismisses itself when its SlideLayout root reports a slide-out.
 * The callback is attached in onCreateView and cleared in onDestroyView, but only when the
 * inflated root is a SlideLayout.
 */
package com.lanlatix.frame.commonui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

open class SlideBottomDialogFragment(@LayoutRes override val layoutId: Int) : BottomDialogFragment(layoutId), SlideLayout.SlideCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view is SlideLayout) {
            view.setCallback(this)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val view = super.getView()
        if (view is SlideLayout) {
            // Clearing the callback drops the layout's reference to this fragment once the view is
            // destroyed.
            view.setCallback(null)
        }
    }

    override fun onSlideOut() {
        this.dismiss()
    }
}
