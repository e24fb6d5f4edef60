/*
 * Runs a bottom dialog that starts a chat match as soon as it loads, shows a one-second elapsed
 * counter while waiting, and either opens a conversation on success or switches to a failure
 * layout. Each startMatching call observes a fresh result stream from the view model, and a
 * separate match result stream drives navigation. A single self-reposting runnable shares the
 * sendTimeS count with the display methods. Every path that starts or stops the counter first
 * removes the pending tick, so only one tick chain runs at a time.
 */
package com.lanlatix.weparty.message.match

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.message.R
import message.binding.ChatMatchBinding2
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender

class ChatMatchFragment : BottomDialogFragment(R.layout.fragment_chat_match) {

    private val binding by viewBinding(ChatMatchBinding2::bind)

    /**
     * Both are false, so back presses and outside touches do not close the dialog; only the close
     * button or a successful match dismisses it.
     */
    override val cancelable: Boolean = false
    override val canceledOnTouchOutside: Boolean = false

    private val chatMatchViewModel by viewModels<ChatMatchViewModel> {
        MessageViewModelFactory()
    }

    /**
     * Seconds elapsed in the current attempt; the tick multiplies it by 1000 before formatting.
     */
    private var sendTimeS = 0L

    /**
     * Resolved from the hosting activity on first access; a null result skips the observation
     * below through the safe call.
     */
    private val userTagsViewModel by lazyUnsynchronized {
        ProfileModule.observeUserState(requireActivity())
    }

    private val matchTimeRunnable by lazyUnsynchronized {
        Runnable {
            // Once the view is destroyed the tick stops here, and because nothing is reposted the
            // chain ends.
            if (view == null) return@Runnable
            // 更新匹配时间
            sendTimeS++
            binding.matchResult.text = DateUtils2.formatMinuteSecond(sendTimeS * 1000)
            // Reposts itself, so ticks keep coming every second until removeMatchTime runs. For
            // example, after three ticks sendTimeS is 3 and 3000 ms is formatted.
            startMatchTime()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.bg.setImageUrl(App.instance.ossService.resolveUrl("/big_img/match_chat/match_half_bg.png"))
        binding.closeBtn.setOnClickListener {
            // Tells the view model to stop matching before the dialog goes away.
            chatMatchViewModel.cancelMatching()
            dismiss()
        }
        binding.rematchBtn.setOnClickListener {
            // Each press starts a new attempt; the button is enabled only while the remaining
            // count is above zero.
            startMatching()
        }
    }

    override fun loadData() {
        super.loadData()
        // The count arrives through remainTimesLive, which sets the rematch button's enabled
        // state.
        chatMatchViewModel.fetchRemainMatchTimes()
        startMatching()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMatchViewModel.remainTimesLive.observe(viewLifecycleOwner) { count ->
            binding.rematchBtn.isEnabled = count > 0
            binding.remainTimes.text = ResourceUtil.getString(R.string.message_remain_times, count)
        }
        chatMatchViewModel.matchResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // If the fragment is detached, navigation is skipped but the dialog is still
                    // dismissed.
                    activity?.let {
                        Router.createRequest(it, "/session_list")
                            .withLong(
                                "extra_to_uid",
                                result.data.matchedUid
                            )
                            .withInt(
                                "extra_from_scene",
                                FromScene.CHAT_MATCH.scene
                            ).navigate()
                    }
                    dismiss()
                }
                is Result2.Failure -> {
                    removeMatchTime()
                    showMatchFailed()
                }
                else -> {}
            }
        }
        // Restarts matching only when the pair's first value equals the current uid and its second
        // value is non-empty.
        userTagsViewModel?.teamRanking?.observe(viewLifecycleOwner) {
            if (it.first == ProfileModule.currentUid) {
                if (it.second.isNotEmpty()) {
                    startMatching()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the runnable does not fire after destruction.
        removeMatchTime()
    }

    private fun startMatching() {
        chatMatchViewModel.startMatching().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // Clears a pending tick before the count resets to 0, so repeated successes
                    // never leave two chains adding to sendTimeS.
                    removeMatchTime()
                    sendTimeS = 0
                    startMatchTime()
                    showMatching()
                }
                is Result2.Failure -> {
                    removeMatchTime()
                    showMatchFailed()
                    // Only this error type opens the dialog at /edit_tags, with extra_from set to
                    // 1; a null instance skips showing.
                    if (result.error is ChatMatchMustSetTags) {
                        val dialog =
                            Router.createInstanceByPath("/edit_tags") as BaseDialogFragment?
                        dialog?.apply {
                            val bundle = Bundle()
                            bundle.putInt("extra_from", 1)
                            arguments = bundle
                        }?.show(childFragmentManager)
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun startMatchTime() {
        // Schedules the next tick one second out.
        postDelayed(matchTimeRunnable, 1000)
    }

    private fun showMatching() {
        binding.matchResult.text = DateUtils2.formatMinuteSecond(sendTimeS)
        // Chooses one of two animation paths by the view model's gender; MALE takes the first.
        val url = if (chatMatchViewModel.gender == Gender.MALE) {
            App.instance.ossService.resolveUrl("/big_img/match_chat/matching_by_female.svga")
        } else {
            App.instance.ossService.resolveUrl("/big_img/match_chat/matching_by_male.svga")
        }
        binding.matchingSvga.isVisible = true
        binding.matchingSvga.setUrl(url)
        binding.matchingAvatar.isVisible = true
        ProfileModule.currentUserInfo?.let {
            binding.matchingAvatar.setImageUrl(it.url)
        }
        binding.matchStatus.text =
            ResourceUtil.getString(R.string.message_chat_matching)
        binding.matchFailedLayout.isVisible = false
    }

    private fun showMatchFailed() {
        binding.matchFailedIc.setImageUrl(App.instance.ossService.resolveUrl("/big_img/match_chat/match_failed_full_ic.png"))
        binding.matchStatus.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_match_failed)
        binding.matchResult.text =
            ResourceUtil.getString(com.lanlatix.weparty.R.string.common_match_not_find_friend)
        binding.matchingAvatar.isVisible = false
        binding.matchingSvga.isVisible = false
        binding.matchFailedLayout.isVisible = true
        // Sets the failure layout's avatar only when current user info exists.
        ProfileModule.currentUserInfo?.let {
            binding.avatar.setImageUrl(it.url)
        }
    }

    private fun removeMatchTime() {
        removeCallbacks(matchTimeRunnable)
    }
}
