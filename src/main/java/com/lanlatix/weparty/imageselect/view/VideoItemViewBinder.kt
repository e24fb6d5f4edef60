/*
 * Renders a video cell that shows the duration as m:ss, loads a thumbnail through
 * MediaSelectViewModel.loadThumb and reports a tap to onVideoSelected. Each holder remembers the
 * uri it last requested. It skips reloading when that uri is bound again and ignores callbacks
 * that arrive for a uri it no longer shows. A returned bitmap fades in, and a null result falls
 * back to setImageUrl with the uri.
 */
package com.lanlatix.weparty.imageselect.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import binding.ItemVideoBinding
import imageselect.callback.MediaPickListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.imageselect.model.VideoInfo
import com.lanlatix.weparty.imageselect.viewmodel.MediaSelectViewModel
import java.util.Locale

class VideoItemViewBinder(
    private val listener: MediaPickListener,
    private val viewModel: MediaSelectViewModel
) : MultiTypeItemBinder<VideoInfo, VideoItemViewBinder.VideoItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoItemViewHolder {
        return VideoItemViewHolder(ItemVideoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, item: VideoInfo) {
        holder.updateThumb(item)
        holder.binding.apply {
            // Converts milliseconds to whole seconds: 125000 becomes 125 and prints "2:05".
            // Minutes are not wrapped into hours, so 3725 seconds prints "62:05".
            val duration = item.duration / 1000
            tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", duration / 60, duration % 60)
        }
        holder.binding.root.setOnClickListener {
            listener.onVideoSelected(item)
        }
    }

    /**
     * Declared inner so that updateThumb can reach the binder's viewModel.
     */
    inner class VideoItemViewHolder(binding: ItemVideoBinding) : BindingViewHolder<ItemVideoBinding>(binding) {
        /**
         * Uri of the most recent thumbnail request, null until the first bind.
         */
        private var currentUri: String? = null

        /**
         * Cross-fades from the current drawable, or from transparent when there is none, to the
         * bitmap over duration milliseconds, 300 by default.
         */
        fun fadeInBitmap(imageView: ImageView, bitmap: Bitmap, duration: Int = 300) {
            val old = imageView.drawable ?: ColorDrawable(Color.TRANSPARENT)
            val newDrawable = BitmapDrawable(imageView.resources, bitmap)
            val transitionDrawable = TransitionDrawable(arrayOf(old, newDrawable))
            imageView.setImageDrawable(transitionDrawable)
            transitionDrawable.startTransition(duration)
        }

        fun updateThumb(item: VideoInfo) {
            val uri = item.uri
            // Rebinding the same video keeps the thumbnail already shown instead of clearing and
            // reloading it.
            if (uri == currentUri) return
            currentUri = uri
            // Clears the cover at once so a reused holder does not show the previous video's frame
            // while the new load runs.
            binding.coverIv.setImageUrl(null)
            viewModel.loadThumb(App.instance.applicationContext, uri) { bitmap ->
                // A recycled holder may already show another video
                if (uri != currentUri) return@loadThumb
                if (bitmap != null) {
                    fadeInBitmap(binding.coverIv, bitmap)
                } else {
                    binding.coverIv.setImageUrl(uri)
                }
            }
        }
    }

    // After the holder class: declared before it, the companion hides the holder type from the
    // onCreateViewHolder override (Kotlin 2.2).
    companion object
}
