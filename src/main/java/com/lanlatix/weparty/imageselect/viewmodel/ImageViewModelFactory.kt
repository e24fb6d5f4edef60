/*
 * Builds BitmapViewModel or ImageProcessorViewModel for a ViewModelProvider, choosing by the
 * requested class and throwing IllegalArgumentException for any other class.
 */
package com.lanlatix.weparty.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.imageselect.clip.BitmapViewModel
import com.lanlatix.frame.imageselect.processor.ImageProcessorViewModel

/**
 * ImageViewModel 工厂
 *
 * 同时处理两种 ViewModel:
 * - BitmapViewModel
 * - ImageProcessorViewModel
 */
class ImageViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vm: BaseViewModel = when {
            // isAssignableFrom tests whether the requested class is a supertype of the candidate,
            // so a request for BaseViewModel or ViewModel matches here first and yields a
            // BitmapViewModel.
            modelClass.isAssignableFrom(BitmapViewModel::class.java) ->
                BitmapViewModel()
            modelClass.isAssignableFrom(ImageProcessorViewModel::class.java) ->
                ImageProcessorViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return vm as T
    }
}
