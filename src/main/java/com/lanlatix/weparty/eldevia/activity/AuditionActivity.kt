/*
 * Runs a two-take singing audition: the user records the first two lyric lines, then the third and
 * fourth, can replay or re-record either take, agrees to the terms and submits both files.
 * AuditionViewModel holds the current stage as a UIState in stateLiveData, along with the per-take
 * done flags. The activity sets a flag, either from the recorder's complete callback or from the
 * record button, calls advanceState, and redraws the panels, title and lyrics when the observer
 * sees the new state. One InnerMediaRecorder writes each take to one of two file names fixed in
 * onCreate, and two InnerMediaPlayer instances replay them. Submitting sends both full paths and
 * their whole-second durations to viewModel.update.
 */
package com.lanlatix.weparty.eldevia.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.audio.player.InnerMediaPlayer
import com.lanlatix.frame.audio.recorder.InnerMediaRecorder
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.frame.util.createFileByPath
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.Record
import com.lanlatix.weparty.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.weparty.eldevia.viewmodel.AuditionViewModel
import com.lanlatix.weparty.eldevia.viewmodel.UIState
import com.lanlatix.weparty.storage.file.FilePath
import app.eldevia.binding.AuditionBinding
import app.util.resource.ResourceUtil
import app.common.data.Result2 as DataResource
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import web.links.WebUrls

class AuditionActivity : BaseActivity() {

    /**
     * Public and nullable. The lyric display and submit paths each check it, so while it is null
     * no lyrics are shown and submit does nothing.
     */
    var record: Record? = null

    /**
     * LazyThreadSafetyMode.NONE skips locking because the binding is only reached from the UI
     * thread; it is inflated on first use in onPreCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AuditionBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<AuditionViewModel>()

    /**
     * A single recorder serves both takes; handleRecordStop points it at the right output file
     * before each start.
     */
    private var recorder = InnerMediaRecorder()
    private var firstPlayer = InnerMediaPlayer()
    private var secondPlayer = InnerMediaPlayer()

    /**
     * Both names are set together in initRecordFileNames and stay non-null after it; the first
     * holds lines one and two, the second lines three and four.
     */
    private var firstFileName: String? = null
    private var secondFileName: String? = null


    /**
     * setContentView must come before the init calls that touch views. The checkbox is restored
     * last, after its listener is attached, so a stored true value also swaps in the checked
     * background.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setupStatusBar(this)
        setContentView(binding.root)
        initTitleMarquee()
        initAgreementText()
        initCallBack()
        initListener()
        binding.cbChoice.isChecked = EldeViaLocalService.isCheckedTerms
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.stateLiveData.observe(this) {
            when (it) {
                null -> {
                    // A null state hides all three panels.
                    setPanelVisibility()
                }

                UIState.FIRST_SECOND_SONG,
                UIState.RESTART_FIRST_SECOND_SONG -> {
                    setPanelVisibility(recordSong = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_first_two_sentences))
                    record?.lyric?.let { binding.tvTopLyric.text = buildString {
                        if (it.size >= 4) {
                            append(it[0])
                            append("\n")
                            append(it[1])
                        }
                    }}
                }

                UIState.THIRD_FOURTH_SONG,
                UIState.RESTART_THIRD_FOURTH_SONG-> {
                    setPanelVisibility(recordSong = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_third_fourth_sentences))
                    record?.lyric?.let {
                        binding.tvTopLyric.text = buildString {
                            if (it.size >= 4) {
                                append(it[2])
                                append("\n")
                                append(it[3])
                            }
                        }
                    }
                }

                UIState.AUDITION -> {
                    setPanelVisibility(recordAudition = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                    record?.lyric?.let {
                        binding.tvLyric.text = buildString {
                            if (it.size >= 4) {
                                append(it[0])
                                append("\n")
                                append(it[1])
                                append("\n")
                                append(it[2])
                                append("\n")
                                append(it[3])
                            }
                        }
                    }
                    // Loading each file here is what makes getDuration usable. Milliseconds are
                    // divided by 1000 with integer truncation, so 12,800 ms is shown as "12s".
                    firstFileName?.let {
                        firstPlayer.setDataSource(getFullPath(it))
                        binding.lrc1.audioTime.text = "${firstPlayer.getDuration() / 1000}s"
                    }
                    secondFileName?.let {
                        secondPlayer.setDataSource(getFullPath(it))
                        binding.lrc2.audioTime.text = "${secondPlayer.getDuration() / 1000}s"
                    }
                }

                UIState.END -> {
                    setPanelVisibility(recordEnd = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                }

                else -> {}
            }
        }
    }

    /**
     * Runs after Router.instance.inject(this). If record is still null at this point, the file
     * base name falls back to "record".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        initRecordFileNames()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    private fun initRecordFileNames() {
        // Both takes share one timestamp, so a pair reads like "record_<millis>_1.m4a" and
        // "record_<millis>_2.m4a". A new pair is made for each activity instance.
        val sb = record?.songName?.let { CharSequenceUtil.toFileName(it) } ?: "record"
        val timestamp = System.currentTimeMillis()
        firstFileName = "${sb}_${timestamp}_1.m4a"
        secondFileName = "${sb}_${timestamp}_2.m4a"
    }

    private fun initCallBack() {
        recorder.setOnStartListener {
            binding.tvClickRecord.text = getString(R.string.eldevia_click_to_stop)
            binding.ivClickRecord.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_record_stop_ic)
            )
        }

        recorder.setOnStopListener {
            binding.tvClickRecord.text = getString(R.string.eldevia_click_to_start)
            binding.ivClickRecord.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_record_start_ic)
            )
            // Clears the progress bar so the next take starts visually from zero.
            binding.lpvProgress.progressBar.setProgressCompat(0, true)
        }

        // Sets the same done flag as a manual stop in handleRecordStop but skips its 10-second
        // check, then advances the stage. Only the four recording states set a flag; any other
        // state just advances.
        recorder.setOnCompleteListener {
            when (viewModel.stateLiveData.value) {
                UIState.FIRST_SECOND_SONG -> {
                    viewModel.firstSecondSongDone = true
                }

                UIState.THIRD_FOURTH_SONG -> {
                    viewModel.thirdFourthSongDone = true
                }

                UIState.RESTART_FIRST_SECOND_SONG -> {
                    viewModel.restartFirstSecondDone = true
                }

                UIState.RESTART_THIRD_FOURTH_SONG -> {
                    viewModel.restartThirdFourthDone = true
                }

                else -> {}
            }
            viewModel.advanceState()
        }

        recorder.setOnProgressListener {
            binding.lpvProgress.progressBar.setProgressCompat(it, true)
        }

        firstPlayer.setOnStartListener {
            binding.lrc1.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_pause_ic)
            )
            binding.lrc1.effectView.startAnimation()
        }

        firstPlayer.setOnStopListener {
            binding.lrc1.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc1.effectView.stopAnimation()
            // Returns the effect to its first frame so an idle row always looks the same. The
            // completion listener repeats this so a take that finishes on its own resets too.
            binding.lrc1.effectView.stepToFrame(0, false)
        }

        firstPlayer.setOnCompletionListener {
            binding.lrc1.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc1.effectView.stopAnimation()
            binding.lrc1.effectView.stepToFrame(0, false)
        }

        secondPlayer.setOnStartListener {
            binding.lrc2.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_pause_ic)
            )
            binding.lrc2.effectView.startAnimation()
        }

        secondPlayer.setOnStopListener {
            binding.lrc2.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc2.effectView.stopAnimation()
            binding.lrc2.effectView.stepToFrame(0, false)
        }

        secondPlayer.setOnCompletionListener {
            binding.lrc2.playIcon.setImageDrawable(
                ResourceUtil.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc2.effectView.stopAnimation()
            binding.lrc2.effectView.stepToFrame(0, false)
        }
    }

    private fun initListener() {
        // Playback is stopped first because re-recording this take writes to the same file name.
        binding.lrc1.restart.setOnClickListener {
            stopPlayers()
            viewModel.restartFirstSecondSong()
        }

        binding.lrc2.restart.setOnClickListener {
            stopPlayers()
            viewModel.restartThirdFourthSong()
        }

        // A tap toggles the recorder through handleRecordStop; with a null state nothing happens.
        binding.ivClickRecord.setOnClickListener {
            viewModel.stateLiveData.value?.let { state ->
                handleRecordStop(state)
            }
        }

        // Only one take plays at a time. Tapping this icon stops the other player, then either
        // stops this one or starts it from its file.
        binding.lrc1.playIcon.setOnClickListener {
            if (secondPlayer.isPlaying()) {
                secondPlayer.stop()
            }
            if (firstPlayer.isPlaying()) {
                firstPlayer.stop()
            } else {
                playFile(firstPlayer, firstFileName)
            }
        }

        binding.lrc2.playIcon.setOnClickListener {
            if (firstPlayer.isPlaying()) {
                firstPlayer.stop()
            }
            if (secondPlayer.isPlaying()) {
                secondPlayer.stop()
            } else {
                playFile(secondPlayer, secondFileName)
            }
        }

        // The choice is saved in EldeViaLocalService, and onPreCreate restores it from there.
        binding.cbChoice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.background = ResourceUtil.getDrawable(com.lanlatix.weparty.R.drawable.common_checked_ic)
                EldeViaLocalService.isCheckedTerms = true
            } else {
                buttonView.background = ResourceUtil.getDrawable(com.lanlatix.weparty.R.drawable.common_check_normal_ic)
                EldeViaLocalService.isCheckedTerms = false
            }
        }

        // Submission needs the terms box checked. auditionDone is set before the null checks, so
        // it becomes true even when record or a file name is missing and nothing is sent.
        binding.btnSubmit.setOnClickListener {
            if (binding.cbChoice.isChecked) {
                viewModel.auditionDone = true
                stopPlayers()
                val r = record
                val f1 = firstFileName
                val f2 = secondFileName
                if (r != null && f1 != null && f2 != null) {
                    showLoadingDialog()
                    // Durations come from the players in whole seconds, read from whatever data
                    // source each player last loaded.
                    viewModel.update(r, getFullPath(f1), firstPlayer.getDuration() / 1000, getFullPath(f2), secondPlayer.getDuration() / 1000)
                        .observe(this) {
                            // The loading dialog is dismissed on every emitted result. Failure
                            // shows the error message, Success moves to the next stage, and any
                            // other result type is ignored.
                            dismissLoadingDialog()
                            when (it) {
                                is DataResource.Failure -> {
                                    ToastHelper.showToast(it.error.msg)
                                }

                                is DataResource.Success<*> -> {
                                    viewModel.advanceState()
                                }

                                else -> {}
                            }
                        }
                }
            } else{
                val tip = getString(R.string.eldevia_please_agree_to_the_user_agreement)
                ToastHelper.showToast(tip)
            }

        }
    }

    /**
     * Each span's range is found by searching the formatted sentence for the inserted term. For
     * example, a term starting at index 40 that is 16 characters long gets a span over 40 until
     * 56. LinkMovementMethod is what lets those spans receive taps.
     */
    private fun initAgreementText() {
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        val frontText = getString(R.string.eldevia_lama_terms_of_service)
        val backText = getString(R.string.eldevia_singer_terms)
        val text = getString(R.string.eldevia_by_submitting_your_demos_you_agree_to_and,
            frontText, backText)
        val ssbAgree = SpannableStringBuilder(text)
        val frontIndex = text.indexOf(frontText)
        val backIndex = text.indexOf(backText)
        ssbAgree.setBuilderSpanSafe(object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_app_main) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                // Opens the full-screen web route with the service terms URL passed as extra_url.
                Router.instance.createRequest(this@AuditionActivity,
                    "/web/full_screen")
                    .withString("extra_url", WebUrls.serviceTermsUrl)
                    .start()
            }
        }, frontIndex, (frontIndex + frontText.length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssbAgree.setBuilderSpanSafe(object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_app_main) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                // Same route as the first span, but with the singer terms URL.
                Router.instance.createRequest(this@AuditionActivity,
                    "/web/full_screen")
                    .withString("extra_url", WebUrls.singerTermsUrl)
                    .start()
            }
        }, backIndex, (backIndex + backText.length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvAgree.text = ssbAgree
    }

    /**
     * Acts as a toggle. If a take is recording, it is stopped and then checked; otherwise a new
     * take is started for the current state.
     */
    private fun handleRecordStop(state: UIState) {
        if (recorder.isRecording()){
            recorder.stop()
            // A take must be longer than 10 seconds to count.
            if (recorder.getRecordDuration() > 10_000){
                when(state){
                    UIState.FIRST_SECOND_SONG -> {
                        viewModel.firstSecondSongDone = true
                    }
                    UIState.THIRD_FOURTH_SONG -> {
                        viewModel.thirdFourthSongDone = true
                    }
                    UIState.RESTART_FIRST_SECOND_SONG -> {
                        viewModel.restartFirstSecondDone = true
                    }
                    UIState.RESTART_THIRD_FOURTH_SONG -> {
                        viewModel.restartThirdFourthDone = true
                    }
                    else -> {}
                }
                viewModel.advanceState()
            } else {
                ToastHelper.showToast(ResourceUtil.getString(R.string.eldevia_record_at_least, 10))
            }
        } else {
            // Both first-pair states use firstFileName, and every other state uses secondFileName.
            val fileName = if (state == UIState.FIRST_SECOND_SONG || state == UIState.RESTART_FIRST_SECOND_SONG) firstFileName else secondFileName
            if (fileName != null) {
                val filePath = getFullPath(fileName)
                // The file is created before it is handed to the recorder.
                createFileByPath(filePath)
                recorder.setOutputFile(filePath)
                // Each take is capped at 30,000 ms.
                recorder.setMaxDuration(30_000)
                recorder.start()
            }
        }
    }

    /**
     * Releases the recorder as well as both players. Called from onDestroy after super.onDestroy.
     */
    private fun releasePlayers() {
        recorder.release()
        firstPlayer.release()
        secondPlayer.release()
    }

    /**
     * A marquee only scrolls on a single-line, selected, focusable TextView; a repeat limit of -1
     * keeps it scrolling without end.
     */
    private fun initTitleMarquee() {
        val tv = binding.topBar.binding.title
        tv.ellipsize = TextUtils.TruncateAt.MARQUEE
        tv.isSingleLine = true
        tv.isSelected = true
        tv.isFocusable = true
        tv.isFocusableInTouchMode = true
        tv.marqueeRepeatLimit = -1
    }

    /**
     * No separator is inserted between the directory and the name, so the result is only a valid
     * path if getRecordDir ends with one.
     */
    private fun getFullPath(fileName: String): String {
        return FilePath.getRecordDir() + fileName
    }

    /**
     * Each flag defaults to false, so a call with no arguments hides every panel and a call with
     * one true flag shows only that panel.
     */
    private fun setPanelVisibility(
        recordSong: Boolean = false, recordAudition: Boolean = false, recordEnd: Boolean = false
    ) {
        binding.groupRecordSong.visibility =
            if (recordSong) View.VISIBLE else View.GONE
        binding.groupRecordAudition.visibility =
            if (recordAudition) View.VISIBLE else View.GONE
        binding.groupRecordEnd.visibility =
            if (recordEnd) View.VISIBLE else View.GONE
    }

    /**
     * Stops both players without checking isPlaying, unlike the play-icon handlers.
     */
    private fun stopPlayers() {
        firstPlayer.stop()
        secondPlayer.stop()
    }

    /**
     * The data source is reset before every start, so each play begins from the file as it is now.
     * A null name does nothing.
     */
    private fun playFile(player: InnerMediaPlayer, fileName: String?) {
        if (fileName != null) {
            player.setDataSource(getFullPath(fileName))
            player.start()
        }
    }
}
