/*
 * Shows one image at the size carried by its ImageItem. newInstance puts the item into the
 * arguments bundle under KEY_IMAGE, and onCreate reads it back into imageItem. initViews then
 * applies the item's width, height and path to ivPhoto.
 */
package com.lanlatix.weparty.image.preview

import android.os.Bundle
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.image.data.ImageItem
import app.binding2.PhotoPreviewBinding as FragmentImagePreviewBinding

class ImagePreviewFragment: BaseFragment(R.layout.fragment_image_preview) {
    companion object {
        private const val KEY_IMAGE = "image"

        fun newInstance(image: ImageItem): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_IMAGE, image)
                }
            }
        }
    }

    private val binding: FragmentImagePreviewBinding by viewBinding(FragmentImagePreviewBinding::bind)

    /**
     * This is null when the arguments or the image are missing. The view then keeps its layout
     * size and is given an empty path.
     */
    private var imageItem: ImageItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageItem = arguments?.getParcelable(KEY_IMAGE)
    }

    override fun initViews() {
        super.initViews()
        val lp = binding.ivPhoto.layoutParams as ViewGroup.LayoutParams
        lp.width = imageItem?.width ?: lp.width
        lp.height = imageItem?.height ?: lp.height
        binding.ivPhoto.layoutParams = lp

        binding.ivPhoto.setImagePath(imageItem?.url ?: "", imageItem?.zoomGif ?: false)
    }
}
