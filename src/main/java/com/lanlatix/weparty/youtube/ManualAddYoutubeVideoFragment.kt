/*
 * Bottom dialog where the user pastes a YouTube link. The add button checks the text, extracts a
 * video id, hands a new YoutubeVideoData to the parent fragment's YoutubeViewModel and then closes
 * the dialog.
 */
package com.lanlatix.weparty.youtube

import androidx.fragment.app.viewModels
import app.binding.AddVideoInputBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import com.lanlatix.weparty.youtube.stat.YoutubeStatEvent
import com.lanlatix.weparty.youtube.viewmodel.YoutubeViewModel
import viewmodel.ToastHelper
import youtube.link.YoutubeLinkUtil

class ManualAddYoutubeVideoFragment : KeyboardBottomDialogFragment(R.layout.fragment_manual_add_youtube_video) {
    private val binding by viewBinding(AddVideoInputBinding::bind)
    /**
     * Scoped to the parent fragment, so the video set here reaches observers of that fragment's
     * view model; requireParentFragment throws if this dialog has no parent fragment.
     */
    private val youtubeViewModel by viewModels<YoutubeViewModel>({ requireParentFragment() })

    override fun initViews() {
        super.initViews()
        binding.addButton.setOnClickListener {
            val text = binding.editText.text.toString()
            if (text.isEmpty()) {
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
                return@setOnClickListener
            }
            val videoId = YoutubeLinkUtil.extractVideoId(text)
            // A null id means the text was not a recognised link, and the dialog stays open for
            // editing.
            if (videoId == null) {
                ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invalid_link))
                return@setOnClickListener
            }
            YoutubeStatEvent(YoutubeStatEvent.Action.ADD_LINK).send()
            // Only the video id comes from the input; the other fields are fixed values.
            youtubeViewModel.setVideoData(YoutubeVideoData(21600L, "", videoId, "", ""))
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }
}
