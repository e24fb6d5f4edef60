/*
 * Binds an inflated view to the imported binding class under the alias the preview fragment passes
 * to viewBinding.
 */
package com.lanlatix.weparty.image.preview

import android.view.View
import app.image.databinding.VideoItemBinding as FragmentVideoPreviewBinding

internal object ViewBindingFunction: ((View) -> FragmentVideoPreviewBinding) {
    override fun invoke(p1: View): FragmentVideoPreviewBinding {
        return FragmentVideoPreviewBinding.bind(p1)
    }
}
