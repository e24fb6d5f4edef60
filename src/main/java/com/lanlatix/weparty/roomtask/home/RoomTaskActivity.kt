/*
 * Runs the room task screen: it inflates its layout, lists TaskInfo rows through a
 * MultiTypeAdapter and reacts to LiveData from RoomTaskViewModel. A task count of 1 or 2 triggers
 * loading the list. The task progress value picks which header stub is inflated, and only value 2
 * also requests the coin info that later fills the coin label. Every reward result code ends in a
 * list refresh, with a toast for any code except 200. A finished task opens a router-created
 * dialog fed a Parcelable summary, and each resume re-enables task actions.
 */
package com.lanlatix.weparty.roomtask.home

import android.os.Bundle
import activity.setGone
import activity.setVisible
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.roomtask.binding.EarnCoinBinding
import app.roomtask.binding.RoomTaskBinding
import app.roomtask.binding.TaskTitleBinding
import app.roomtask.ui.RoomTaskAdapter
import app.session.LocaleManagerHolder
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.roomtask.data.RoomTaskFinishBean
import com.lanlatix.weparty.roomtask.data.RoomTaskFinishRewardItem
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel
import kotlin.LazyThreadSafetyMode
import viewmodel.ToastHelper

class RoomTaskActivity : BaseActivity() {
    /**
     * NONE skips locking, so the binding must only be touched from the main thread; it is first
     * built in onPreCreate when setContentView needs its root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomTaskBinding.inflate(layoutInflater)
    }

    /**
     * At most one of these two is ever set, because the header stub can be inflated only once;
     * while this one is null, coin updates are dropped by the safe calls.
     */
    private var openStubBinding: EarnCoinBinding? = null
    private var closeStubBinding: TaskTitleBinding? = null
    private var taskAdapter = MultiTypeAdapter()
    private val viewModel: RoomTaskViewModel by viewModels()

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The status bar is transparent, so the top bar is pushed down by its height plus 20dp;
        // with a 24dp status bar the margin is 44dp in pixels.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@RoomTaskActivity) + DensityUtil.dpToPx(20f)
        }

        binding.topBar.setToTransparentMode()

        binding.ivZentaRio.setOnClickListener { openHelpPage() }

        taskAdapter.register(
            TaskInfo::class.java,
            RoomTaskAdapter()
        )
        binding.rvTask.adapter = taskAdapter
        binding.rvTask.layoutManager = LinearLayoutManager(this)
        binding.rvTask.addItemDecoration(SpaceItemDecoration(DensityUtil.dpToPx(8f)))
    }

    private fun openHelpPage() {
        val path = "/roomZentaRio"
        Router.instance.createRequest(this, path).navigate()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.getTaskCount().observe(this) {
            // Other counts, such as 0, leave the list unloaded.
            if (it == 1 || it == 2) {
                viewModel.getRoomTaskList()
            }
        }
        viewModel.getTaskProgress().observe(this) { taskType ->
            when (taskType) {
                1 -> { // new owners
                    // A ViewStub loses its parent once inflated, so this check lets only the first
                    // progress value of 1 or 2 inflate a header; later emissions change nothing,
                    // and re-inflating would throw.
                    if (binding.vStubTop.parent != null) {
                        binding.vStubTop.layoutResource = R.layout.stub_aladdin_close
                        val view = binding.vStubTop.inflate()
                        closeStubBinding = TaskTitleBinding.bind(view)
                        binding.tvTitle.text =
                            ResourceUtil.getString(R.string.task_title_for_new_owner)

                    }
                }

                2 -> { // diary
                    if (binding.vStubTop.parent != null) {
                        binding.vStubTop.layoutResource = R.layout.stub_aladdin_open
                        val view = binding.vStubTop.inflate()
                        openStubBinding = EarnCoinBinding.bind(view)
                        binding.tvTitle.text =
                            ResourceUtil.getString(R.string.task_title_for_diary)

                        // Requested only in this branch, so getEffect emits only after the diary
                        // header, and its binding, exists.
                        viewModel.getAladdinInfo()
                    }
                }

                else -> {}
            }
        }
        viewModel.getEffect().observe(this) {
            openStubBinding?.tvCoins?.text = it.totalCoinBonus.toString()
        }

        viewModel.getTaskList().observe(this) {
            // The progress is read as it stands when the list arrives; if the list comes first,
            // the tips stay hidden until the next list emission.
            if (viewModel.getTaskProgress().value == 2) {
                binding.clTaskDiaryTips.setVisible()
                binding.tvDiaryTips.text =
                    ResourceUtil.getString(R.string.task_diary_tips)
            } else {
                binding.clTaskDiaryTips.setGone()
            }
            // The whole list is replaced and redrawn, with no item diffing.
            taskAdapter.setItems(it)
            taskAdapter.notifyDataSetChanged()
        }

        viewModel.getRewardCode().observe(this) {
            // 200 is success and only refreshes; each listed failure code has its own toast, and
            // any other code gets the generic one.
            when (it) {
                200 -> {
                    // 更新任务列表
                    viewModel.refreshTaskList()
                }
                3029 -> {
                    ToastHelper.showToastRes(R.string.toast_take_reward_fail_for_no_valid_activity)
                    viewModel.refreshTaskList()
                }

                951 -> {
                    ToastHelper.showToastRes(R.string.toast_take_reward_fail_for_already_token)
                    viewModel.refreshTaskList()
                }

                540 -> {
                    ToastHelper.showToastRes(R.string.toast_take_reward_fail_for_expired)
                    viewModel.refreshTaskList()
                }

                953 -> {
                    ToastHelper.showToastRes(R.string.toast_take_reward_fail_for_task_not_completed)
                    viewModel.refreshTaskList()
                }

                else -> {
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.commonui_take_reward_fail)
                    viewModel.refreshTaskList()
                }
            }
        }

        viewModel.getFinishedTask().observe(this) {
            // A null result from the router means no dialog is shown.
            val dialogFragment =
                Router.instance.createInstanceByPath("/roomTaskFinish") as BaseDialogFragment?
            dialogFragment?.let { dialog ->
                val activity: FragmentActivity = this
                val args = Bundle()
                args.putParcelable(
                    "extra_task_finish_bean",
                    RoomTaskFinishBean(
                        it.getTaskName(LocaleManagerHolder.getInstance()?.languageTag),
                        it.rewardInfo.map { reward ->
                            val resourceUrl = reward.rewardResourceUrl
                            // Integer division turns the duration, as seconds, into whole days,
                            // truncating: 129600 gives 1 and 86399 gives 0.
                            val startDesc = if (reward.isExpiredReward) {
                                // The first format argument is passed as an empty string; the
                                // second carries the number.
                                ResourceUtil.getString(
                                    R.string.task_reward_desc_for_time_expired, "",
                                    (reward.rewardDuration / 60 / 60 / 24).toString(),
                                )
                            } else {
                                ResourceUtil.getString(
                                    R.string.task_reward_desc_for_item_count, "", reward.rewardNum.toString()
                                )
                            }
                            RoomTaskFinishRewardItem(
                                resourceUrl, startDesc, reward.getRewardName(LocaleManagerHolder.getInstance()?.languageTag)
                            )
                        }
                    )
                )
                // The dialog reads the summary under the key "extra_task_finish_bean".
                dialog.arguments = args

                // 显示对话框
                dialog.show(activity.supportFragmentManager)
            }
        }

        viewModel.getGoFinish().observe(this) {
            // Any emission closes the screen, whatever its value.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 刷新任务可操作状态
        viewModel.setTaskEnabled(true)
    }

    companion object
}
