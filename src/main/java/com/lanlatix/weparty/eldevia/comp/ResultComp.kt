/*
 * Runs the result overlay of a mic-grab singing game. It watches the game status LiveData in the
 * shared view model and, for each status, shows or hides parts of the two bindings, plays a
 * countdown video, or runs a slide-in, drift and slide-out animation with result text. Grab
 * results depend on the singer uid: when nobody grabbed or the current user grabbed, a text banner
 * appears; any other singer gets a headline with their avatar and highlighted name. Evaluation
 * outcomes map to banner text and reuse the same banner animation.
 */
package com.lanlatix.weparty.eldevia.comp

import activity.intToFloat
import activity.setGone
import activity.setVisible
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.eldevia.binding.EvaluatingBinding
import app.eldevia.binding.StageSingingBinding
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.eldevia.data.EldeViaEvaluateResult
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafeLazy
import app.util.resource.ResourceUtil

/**
 * resultBinding holds the countdown effect, the evaluating panel and the result banner with its
 * two light images; resultHeadlineBinding holds the avatar headline shown when another user
 * grabbed the mic.
 */
class ResultComp(lifecycleOwner: LifecycleOwner, private val resultBinding: EvaluatingBinding, private val resultHeadlineBinding: StageSingingBinding) :
    ViewComponent(lifecycleOwner) {

    companion object {
        /**
         * Slide offsets used as translationX values: the banner enters from +resultSlideOffset to
         * 0, drifts to -resultSlideBackOffset, then exits to -resultSlideOffset. The headline uses
         * its two offsets the same way, and leftBadgeOffset is how far each light image travels.
         */
        private var resultSlideOffset = 100.intToFloat()
        private var resultSlideBackOffset = 20.intToFloat()
        private var leftBadgeOffset = 150.intToFloat()
        private var headlineSlideOffset = 150.intToFloat()
        private var headlineSlideBackOffset = 20.intToFloat()
    }

    // Scoped to the host activity when available, else to the component's owner
    private val eldeViaViewModel by createViewModelLazy(EldeViaViewModel::class, { (hostActivity ?: viewModelStoreOwner).viewModelStore }, factoryProducer = { EldeViaViewModelFactory() })

    /**
     * Created on first use and nullable, so every call through it uses safe calls and skips the
     * profile request when it is null.
     */
    private val profileViewModel by unsafeLazy {
        ProfileModule.observeDecorState(viewModelStoreOwner)
    }

    private fun setupEffectView() {
        resultBinding.effectGameStartCountDown.apply {
            setScaleType(ScaleType.CENTER_CROP)

            setAnimListener(object : IAnimListener {
                // Failures are ignored, so the effect view keeps its visibility until a later
                // status changes it.
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                    // The player callback is moved to the UI thread, and the view is stopped and
                    // hidden only while isRegistered() is true.
                    runOnUiThread {
                        if (isRegistered()) {
                            resultBinding.effectGameStartCountDown.stopPlay()
                            resultBinding.effectGameStartCountDown.setGone()
                        }
                    }
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }
            })
        }
    }

    private fun observeGameStatus() {
        // Each branch sets the visibility of every part it depends on, because the previous status
        // may have left any of them visible.
        eldeViaViewModel.getGameStatusLive().observe(viewLifecycleOwner) { status ->
            when (status) {
                // NONE and any unlisted status hide both the result overlay and the headline.
                EldeViaGameStatus.NONE -> {
                    resultBinding.root.setGone()
                    resultHeadlineBinding.root.setGone()
                }

                EldeViaGameStatus.START_GAME -> {
                    resultBinding.root.setVisible()
                    resultBinding.effectGameStartCountDown.setVisible()
                    resultBinding.clResult.setGone()
                    resultBinding.clEvaluating.setGone()
                    startCountDownVideo()
                }

                // clResult visibility is left to showResultStatus, which makes it visible only in
                // the nobody or current-user cases; another user's grab shows the headline
                // instead.
                EldeViaGameStatus.GRAB_MIC_RESULT -> {
                    resultBinding.root.setVisible()
                    resultBinding.effectGameStartCountDown.setGone()
                    resultBinding.clEvaluating.setGone()
                    showResultStatus()
                }

                // Only the result overlay is hidden here; the headline keeps its current state.
                EldeViaGameStatus.SINGER_SING -> {
                    resultBinding.root.setGone()
                }

                EldeViaGameStatus.EVALUATE -> {
                    resultBinding.root.setVisible()
                    resultBinding.effectGameStartCountDown.setGone()
                    resultBinding.clResult.setGone()
                    resultBinding.clEvaluating.setVisible()
                }

                EldeViaGameStatus.EVALUATE_RESULT -> {
                    resultBinding.root.setVisible()
                    resultBinding.effectGameStartCountDown.setGone()
                    resultBinding.clEvaluating.setGone()
                    showEvaluateResult()
                }

                else -> {
                    resultBinding.root.setGone()
                    resultHeadlineBinding.root.setGone()
                }
            }
        }
    }

    private fun startCountDownVideo() {
        // Without a host activity there are no assets to read from, so nothing plays and the
        // effect view stays as the caller left it.
        val activity = hostActivity ?: return
        resultBinding.effectGameStartCountDown.setVisible()
        // Playback is muted whenever room audio is disabled.
        resultBinding.effectGameStartCountDown.setMute(!RoomModule.isAudioEnabled())
        resultBinding.effectGameStartCountDown.startPlay(activity.assets, "mic_grab_start_game_count_down.mp4")
    }

    private fun showResultStatus() {
        // Example: with singerUid 42 and current uid 42, the success text is shown; with 42 and
        // current uid 7, the other-user headline path runs.
        val singerId = eldeViaViewModel.getEldeViaInfo()?.singerUid
        when (singerId) {
            null -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_result_no_body_grab)
                playResultAnimation()
            }

            ProfileModule.getCurrentUid() -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_result_grab_success)
                playResultAnimation()
            }

            else -> {
                showOtherGrabResult()
            }
        }
    }

    private fun showOtherGrabResult() {
        // Re-reads the uid, and returns if it is null. A uid of zero or less shows nothing.
        val singerId = eldeViaViewModel.getEldeViaInfo()?.singerUid ?: return
        if (singerId > 0) {
            val userInfo = ProfileModule.getUserInfo(singerId)
            if (userInfo == null) {
                // Cache miss: user info is requested for this single uid. On success, the entry
                // for singerId is looked up in the returned map and may be missing, which gives
                // null. On failure, the headline is shown with no avatar or name.
                profileViewModel?.getUsersInfoByUid(setOf(singerId), true, null)?.observe(viewLifecycleOwner) {
                    when (it) {
                        is Result2.Success -> {
                            showGrabFailHeadline(it.data[singerId])
                        }

                        is Result2.Failure -> {
                            showGrabFailHeadline(null)
                        }
                    }
                }
            } else {
                showGrabFailHeadline(userInfo)
            }
        }
    }

    private fun showGrabFailHeadline(info: UserInfo?) {
        resultHeadlineBinding.root.setVisible()
        resultHeadlineBinding.ivAvatar.setImageUrl(info?.url)

        val name = info?.name
        // orEmpty keeps the formatted text free of a literal null when the user is unknown.
        val text = ResourceUtil.getString(R.string.mic_grab_result_grab_fail, name.orEmpty())
        val builder = SpannableStringBuilder(text)
        if (!name.isNullOrEmpty()) {
            // The span is placed on the first match of the name in the formatted text. For a
            // 3-character name found at index 5, characters 5 to 8 are coloured; if there is no
            // match, the text stays plain.
            val startIndex = text.indexOf(name)
            if (startIndex >= 0) {
                builder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCE84)), startIndex, startIndex + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        resultHeadlineBinding.tvText.text = builder

        // Timeline: the 250 ms fade-in runs alongside a 500 ms slide-in, so g1 takes 500 ms. It is
        // followed by an 800 ms drift and a 500 ms fade and slide-out, 1800 ms in all. The
        // headline ends at alpha 0 and offset -headlineSlideOffset but is still VISIBLE.
        val g1 = AnimatorSet()
        g1.playTogether(
            ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 0f, 1f).setDuration(250),
            ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, headlineSlideOffset, 0f).setDuration(500)
        )

        val g2 =
            ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, 0f, -headlineSlideBackOffset).setDuration(800)

        val object1 = ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.ALPHA, 1f, 0f)
            .setDuration(500)
        val object2 = ObjectAnimator.ofFloat(resultHeadlineBinding.root, View.TRANSLATION_X, -headlineSlideBackOffset, -headlineSlideOffset)
            .setDuration(500)
        val g3 = AnimatorSet().apply {
            playTogether(object1, object2)
        }

        val s = AnimatorSet()
        s.playSequentially(g1, g2, g3)
        s.start()
    }

    private fun playResultAnimation() {
        resultBinding.clResult.setVisible()
        // Same shape as the headline with longer steps: a 600 ms g1, an 800 ms drift and a 600 ms
        // exit, 2000 ms in all. The banner ends transparent and shifted left rather than gone.
        val g1 = AnimatorSet()
        g1.playTogether(
            ObjectAnimator.ofFloat(resultBinding.clResult, View.ALPHA, 0f, 1f).setDuration(250),
            ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, resultSlideOffset, 0f).setDuration(600)
        )

        val g2 =
            ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, 0f, -resultSlideBackOffset).setDuration(800)

        val object1 = ObjectAnimator.ofFloat(resultBinding.clResult, View.ALPHA, 1f, 0f)
            .setDuration(600)
        val object2 = ObjectAnimator.ofFloat(resultBinding.clResult, View.TRANSLATION_X, -resultSlideBackOffset, -resultSlideOffset)
            .setDuration(600)
        val g3 = AnimatorSet().apply {
            playTogether(object1, object2)
        }

        val s = AnimatorSet()
        s.playSequentially(g1, g2, g3)
        s.start()

        // The light images animate in parallel with the banner for 1200 ms. The alpha keyframes 1,
        // 1, 0.3 keep them opaque for the first half, then dim them. The top light moves right by
        // leftBadgeOffset while the bottom one moves left by the same amount.
        val top = AnimatorSet()
        val topAlphaAnimator = ObjectAnimator.ofFloat(resultBinding.ivTopLight, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200)
        val topTranslateAnimator = ObjectAnimator.ofFloat(resultBinding.ivTopLight, View.TRANSLATION_X, 0f, leftBadgeOffset).setDuration(1200)
        top.playTogether(topAlphaAnimator, topTranslateAnimator)

        val bottom = AnimatorSet()
        val bottomAlphaAnimator = ObjectAnimator.ofFloat(resultBinding.ivBottomLight, View.ALPHA, 1f, 1f, 0.3f).setDuration(1200)
        val bottomTranslateAnimator = ObjectAnimator.ofFloat(resultBinding.ivBottomLight, View.TRANSLATION_X, 0f, -leftBadgeOffset).setDuration(1200)
        bottom.playTogether(bottomAlphaAnimator, bottomTranslateAnimator)

        top.start()
        bottom.start()
    }

    private fun showEvaluateResult() {
        // A missing evaluation outcome shows the same defeat text as FAIL. The text is set before
        // playResultAnimation so the banner never slides in with stale text.
        when (eldeViaViewModel.getEldeViaInfo()?.evaluateResult) {
            EldeViaEvaluateResult.SUCCESS -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_evaluate_success)
            }

            EldeViaEvaluateResult.FAIL -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_evaluate_defeat)
            }

            EldeViaEvaluateResult.OUT -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_evaluate_out)
            }

            null -> {
                resultBinding.tvResult.text = ResourceUtil.getString(R.string.mic_grab_evaluate_defeat)
            }
        }
        playResultAnimation()
    }

    /**
     * The player listener is attached before status observation begins, so any countdown started
     * by the first status already has its completion handler.
     */
    override fun onCreate() {
        super.onCreate()
        setupEffectView()
        observeGameStatus()
    }
}
