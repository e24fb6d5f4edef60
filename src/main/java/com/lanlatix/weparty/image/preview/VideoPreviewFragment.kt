/*
 * Plays one video passed in the fragment's arguments, first shrinking the video view to the
 * video's aspect ratio. initViews waits through a pre-draw listener until the view has a measured
 * size, resizes it, then calls playVideo. playVideo shows a loading dialog, wires the player
 * listeners and sets the path, fetching network URLs first through the view model. The play icon
 * shows whenever playback pauses, fails or ends, and is hidden when it starts.
 */
package com.lanlatix.weparty.image.preview

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import app.log.Logger3
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.image.R
import com.lanlatix.weparty.image.viewmodel.VideoViewModel
import com.lanlatix.weparty.module.image.data.VideoItem
import tipdialog.TipDialog

class VideoPreviewFragment : BaseFragment(R.layout.fragment_video_preview){

    companion object {
        private const val TAG_VIDEO_PREVIEW = "tag_video_preview"
        private const val KEY_VIDEO = "video"

        /**
         * The item is stored as a Parcelable, and onCreate reads it back under the same key.
         */
        fun newInstance(video: VideoItem) = VideoPreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_VIDEO, video)
            }
        }
    }

    private val videoViewModel: VideoViewModel by viewModels()
    private val binding by viewBinding(ViewBindingFunction)
    private var videoItem: VideoItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoItem = arguments?.getParcelable(KEY_VIDEO)
    }

    override fun initViews() {
        super.initViews()

        // Without an item, nothing is sized or played.
        val video = videoItem ?: return
        // When either size is zero the view keeps its laid-out size, and playback starts
        // at once.
        if (video.width == 0 || video.height == 0) {
            playVideo()
        } else {
            if (binding.videoView.viewTreeObserver.isAlive) {
                binding.videoView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Pre-draw passes can come before measuring and give zero sizes. The
                        // listener stays until both sizes are non-zero, then removes itself so
                        // that resizing and playback happen only once.
                        if (binding.videoView.measuredWidth != 0 && binding.videoView.measuredHeight != 0) {
                            if (binding.videoView.viewTreeObserver.isAlive) {
                                binding.videoView.viewTreeObserver.removeOnPreDrawListener(this)
                            }

                            //view高宽比,控件的实际宽高是经过了onMeasure测量的
                            val lp = binding.videoView.layoutParams
                            val viewRatio = binding.videoView.measuredHeight.toFloat() / binding.videoView.measuredWidth
                            val videoRatio = video.height.toFloat() / video.width
                            // Example: a 1080x1920 view (ratio 1.78) and a 1920x1080 video
                            // (0.5625). The view is relatively taller, so its height becomes
                            // 0.5625*1080 = 607. A relatively wider view instead gets width
                            // measuredHeight*video.width/video.height.
                            if (viewRatio > videoRatio) {
                                lp.height = (videoRatio * binding.videoView.measuredWidth).toInt()
                            } else {
                                lp.width = binding.videoView.measuredHeight * video.width / video.height
                            }
                            binding.videoView.layoutParams = lp

                            playVideo()
                        }

                        return true
                    }
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    private fun pauseVideo() {
        binding.videoView.pause()
        binding.ivPlay.visibility = View.VISIBLE
    }

    private fun playVideo() {
        val dialog = TipDialog.Builder(requireContext())
            .setType(1)
            .build()
        dialog.show()
        // Each call installs new listeners on the same view. The dialog stays up until the player
        // is prepared, reports an error, or the download yields no file.
        binding.videoView.setOnPreparedListener { mp ->
            try {
                dialog.dismiss()
                binding.videoView.visibility = View.VISIBLE
                mp.isLooping = false
                startVideo()
            } catch (e: Exception) {
                Logger3.e(TAG_VIDEO_PREVIEW, "play, MediaPlayer start exception:$e")
            }
        }

        binding.videoView.setOnErrorListener { _, what, extra ->
            Logger3.e(TAG_VIDEO_PREVIEW, "play error:$what,$extra")
            dialog.dismiss()
            binding.ivPlay.visibility = View.VISIBLE
            // Returning false leaves the error unhandled, so VideoView goes on to its own default
            // error handling.
            false
        }

        binding.videoView.setOnCompletionListener {
            binding.ivPlay.visibility = View.VISIBLE
        }

        binding.videoView.setOnClickListener {
            if (binding.videoView.isPlaying) {
                pauseVideo()
            } else {
                startVideo()
            }
        }

        // A missing item gives an empty path, which is not a network URL and goes straight to
        // setVideoPath.
        val video = videoItem?.url ?: ""
        if (URLUtil.isNetworkUrl(video)) {
            videoViewModel.downloadVideo(video).observe(viewLifecycleOwner) { file: WeFile? ->
                val path = file?.use() ?: run {
                    dialog.dismiss()
                    return@observe
                }
                binding.videoView.setVideoPath(path)
            }
        } else {
            binding.videoView.setVideoPath(video)
        }
    }

    private fun startVideo() {
        binding.videoView.start()
        binding.ivPlay.visibility = View.GONE
    }
}
