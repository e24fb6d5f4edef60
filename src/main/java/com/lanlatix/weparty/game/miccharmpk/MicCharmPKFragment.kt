/*
 * Runs a full-height bottom panel that starts or stops a timed mic charm PK. The panel has two
 * states, toggled by the visibility of timeCustomCl (pick a duration, then start) and timeRemainCl
 * (countdown, then close), and the main button reads that visibility to decide which action it
 * runs. The duration comes from a preset tag or from an hour/minute dialog. Starting first checks
 * the MIC_PK game type with GameViewModel and then calls the activity-scoped MicCharmPKViewModel,
 * whose results and countdown feed back into the panel.
 */
package com.lanlatix.weparty.game.miccharmpk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.game.binding.TimeRulePanelBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.commonui.widget.tags.TagsSelectListener
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.miccharmpk.dialog.MicCharmPKResultDialog
import com.lanlatix.weparty.game.miccharmpk.dialog.MicCharmPKSelectTimeDialog
import com.lanlatix.weparty.game.miccharmpk.dialog.OnTimeSelectedListener
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.GameType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import util.UriUtil
import viewmodel.ToastHelper

class MicCharmPKFragment : BottomDialogFragment(R.layout.fragment_mic_charm_pk) {
    /**
     * Read only in initViews, so it must be set through setCanStart before the views are
     * initialised; null and false both hide the start controls.
     */
    private var canStart: Boolean? = null

    private val binding: TimeRulePanelBinding by viewBinding {
        TimeRulePanelBinding.bind(it)
    }

    /**
     * Scoped to the activity, so the running state and countdown outlive this panel between
     * dismiss and reopen; gameViewModel below is scoped to this fragment only.
     */
    private val micCharmPKViewModel by viewModels<MicCharmPKViewModel>(ownerProducer = { requireActivity() },
        factoryProducer = { GameViewModelFactory() })
    private val gameViewModel by viewModels<GameViewModel>(
        factoryProducer = { GameViewModelFactory() })

    /**
     * These ids label the tags and are matched in onTagsSelected; they are not durations.
     */
    enum class SelectTimeTagId(val id: Long) {
        ONE_HOUR(1),
        SIX_HOUR(2),
        TWELVE_HOUR(3),
        EDIT_TIME(4)
    }

    /**
     * Milliseconds; the one-hour default matches the ONE_HOUR tag, which is built preselected.
     */
    private var duration: Long = 60 * 60 * 1000L

    /**
     * Last custom duration in milliseconds, 0 when none has been chosen; it only prefills the
     * dialog and is kept when a preset is picked.
     */
    private var lastEditDuration = 0L

    private val grayTimeEditIc: String by lazyUnsynchronized {
        UriUtil.getResUri(R.drawable.game_mic_charm_pk_time_edit_ic).toString()
    }

    private val whiteTimeEditIc: String by lazyUnsynchronized {
        UriUtil.getResUri(R.drawable.game_mic_charm_pk_time_edit_white_ic).toString()
    }
    /**
     * A single shared instance sits in selectTimeTags, so changing its icon or text and calling
     * updateTagView redraws that same tag.
     */
    private val editTimeTag = TagsLayout.Tag(
        SelectTimeTagId.EDIT_TIME.id, grayTimeEditIc, "", false
    )
    private val selectTimeTags = arrayListOf(
        TagsLayout.Tag(
            SelectTimeTagId.ONE_HOUR.id, "", "1h", true
        ), TagsLayout.Tag(
            SelectTimeTagId.SIX_HOUR.id, "", "6h", false
        ), TagsLayout.Tag(
            SelectTimeTagId.TWELVE_HOUR.id, "", "12h", false
        ), editTimeTag
    )


    override fun loadData() {
        super.loadData()
        // The initial state comes from the shared view model, so reopening during a running PK
        // shows the close state.
        if (micCharmPKViewModel.isCharmPkRunning()) {
            showCloseMicCharmPK()
        } else {
            showStartMicCharmPK()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A result means the countdown has finished, so the panel goes back to the start state.
        micCharmPKViewModel.charmPkResults().observePending(viewLifecycleOwner) {
            // 计时结束
            showStartMicCharmPK()
        }

        micCharmPKViewModel.charmPkCountdown().observe(viewLifecycleOwner) {
            binding.timerView.setDuration(it)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router.instance.inject(this)
    }

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        super.initViews()

        binding.container.setOnClickListener {
            dismiss()
        }

        // Only an explicit true shows the button and the top area.
        if (canStart == true) {
            binding.button.visibility = View.VISIBLE
            binding.topCl.visibility = View.VISIBLE
        } else {
            binding.button.visibility = View.GONE
            binding.topCl.visibility = View.GONE
        }


        binding.historyRecordIv.setOnClickListener {
            MicCharmPKResultDialog().show(childFragmentManager)
        }

        binding.button.setOnClickListener {
            // The button action depends on which state is visible, so showStartMicCharmPK and
            // showCloseMicCharmPK must keep toggling timeCustomCl.
            if (isStartMicCharmPK()) {
                startMicCharmPK()
            } else {
                closeMicCharmPK()
            }
        }

        binding.timeSelectTagsLayout.setTags(selectTimeTags)
        binding.timeSelectTagsLayout.selectTagsListener = (object : TagsSelectListener {
            override fun onTagsSelected(selectTags: MutableList<TagsLayout.Tag>) {
                // Only the first selected tag is used; an empty selection leaves duration
                // unchanged.
                if (selectTags.isEmpty()) {
                    return
                }
                val id = selectTags[0].id
                when (id) {
                    SelectTimeTagId.ONE_HOUR.id -> {
                        duration = 60 * 60 * 1000L
                        // Presets grey out the edit icon but leave the custom tag's text as it
                        // was.
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.SIX_HOUR.id -> {
                        duration = 6 * 60 * 60 * 1000L
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.TWELVE_HOUR.id -> {
                        duration = 12 * 60 * 60 * 1000L
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.EDIT_TIME.id -> {
                        // Choosing the edit tag does not change duration; only onTimeSelected
                        // does.
                        showSelectTimeDialog()
                    }
                }
            }
        })
    }

    private fun closeMicCharmPK() {
        CommonDialog.Builder().setMessage(ResourceUtil.getString(R.string.game_mic_charm_pk_sure_close))
            .onConfirm {
                // Each confirm observes a new LiveData; success switches back to the start state
                // and failure shows a toast.
                micCharmPKViewModel.closeMicCharmPK().observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        showStartMicCharmPK()
                    } else if (it is Result2.Failure) {
                        ToastHelper.showFailure(it)
                    }
                }
            }.setShowCancel(true).show(childFragmentManager)
    }

    private fun isStartMicCharmPK(): Boolean {
        return binding.timeCustomCl.visibility == View.VISIBLE
    }

    private fun showCloseMicCharmPK() {
        binding.timeCustomCl.visibility = View.GONE
        binding.timeRemainCl.visibility = View.VISIBLE
        binding.button.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_close)
    }

    private fun showGrayTimeEditIc() {
        editTimeTag.icon = grayTimeEditIc
        binding.timeSelectTagsLayout.updateTagView(editTimeTag)
    }

    private fun showSelectTimeDialog() {
        var selectHour = 0
        var selectMinute = 0
        // The dialog is prefilled from the last custom time, else from the current duration. For
        // example, 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour and a remainder of 1,800,000
        // / 60,000 = 30 minutes.
        if (lastEditDuration > 0) {
            selectHour = (lastEditDuration / (1000 * 60 * 60)).toInt()
            selectMinute = ((lastEditDuration % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        } else {
            selectHour = (duration / (1000 * 60 * 60)).toInt()
            selectMinute = ((duration % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        }

        MicCharmPKSelectTimeDialog.newInstance(selectHour, selectMinute, object :
            OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // Long arithmetic in milliseconds, e.g. 2 h 15 min gives 7,200,000 + 900,000 =
                // 8,100,000.
                duration = hour * (1000 * 60 * 60L) + minute * (1000 * 60L)
                lastEditDuration = duration
                // A zero choice resets the tag to its empty grey look; startMicCharmPK then
                // refuses to start.
                if (duration == 0L) {
                    editTimeTag.text = ""
                    editTimeTag.icon = grayTimeEditIc
                } else {
                    editTimeTag.text = "${hour}h ${minute}min"
                    editTimeTag.icon = whiteTimeEditIc
                }
                binding.timeSelectTagsLayout.updateTagView(editTimeTag)
            }
        }).show(childFragmentManager, "MicCharmPKSelectTimeDialog")
    }

    private fun showStartMicCharmPK() {
        binding.timeCustomCl.visibility = View.VISIBLE
        binding.timeRemainCl.visibility = View.GONE
        binding.button.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_start)
    }


    private fun startMicCharmPK() {
        // 0. 开始游戏态
        // 1. 开始魅力PK
        if (duration <= 0L) {
            // A zero duration, which only the custom dialog can produce, returns without any
            // message.
            return
        }

        // Two chained requests: the game type check must succeed before the PK is started, and a
        // failure at either step shows a toast.
        gameViewModel.isGameTypeShow(GameType.MIC_PK).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                micCharmPKViewModel.startMicCharmPK(duration)
                    .observe(viewLifecycleOwner) {
                        if (it is Result2.Success) {
                            showCloseMicCharmPK()
                        } else if (it is Result2.Failure) {
                            ToastHelper.showFailure(it)
                        }
                    }
            } else if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            }
        }
    }

    fun getCanStart(): Boolean? {
        return canStart
    }

    fun setCanStart(canStart: Boolean?) {
        this.canStart = canStart
    }
}
