/*
 * Shows a reward dialog when a room task is finished. It reads a RoomTaskFinishBean from the
 * arguments, fills in the task text and a reward list, then asks the view model to check for an
 * effect resource. When effectLiveData emits, a local animation file may play sized to the screen
 * width. The foreground image, the main content and a success toast then appear at 70%, 80% and
 * 90% of the effect's duration. Touching outside stays disabled until that last step, which
 * re-enables it and lets a tap on the root dismiss the dialog.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import activity.setInvisible
import activity.setVisible
import taskreward.RoomTaskFinishRewardAdapter
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.roomtask.data.RoomTaskFinishBean
import com.lanlatix.weparty.roomtask.data.RoomTaskFinishRewardItem
import com.lanlatix.weparty.roomtask.R
import app.roomtask.binding.TaskRewardBinding
import com.lanlatix.weparty.roomtask.dialog.viewmodel.TaskFinishTakeRewardViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import viewmodel.ToastHelper
import java.io.File

class RoomTaskFinishDialog : BaseDialogFragment(R.layout.dialog_room_task_finish) {

    companion object {
        private const val TAG = "RoomTaskFinishDialog"
    }

    private val binding: TaskRewardBinding by viewBinding(TaskRewardBinding::bind)

    private val viewModel: TaskFinishTakeRewardViewModel by viewModels()

    private var rewardAdapter = MultiTypeAdapter()

    /**
     * Stays null until initViews reads the arguments; the dialog dismisses itself if nothing was
     * passed.
     */
    private var taskFinishBean: RoomTaskFinishBean? = null

    /**
     * Returns early if the dialog or its window does not exist yet. The height is 80% of the
     * screen, so a 2000px screen gives 1600px.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        //设置dialog宽高
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (DensityUtil.getScreenHeight() * 0.8f).toInt()
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun initViews() {
        super.initViews()
        // The caller must store the bean under exactly this key, or the dialog closes at once.
        taskFinishBean = arguments?.getParcelable("extra_task_finish_bean")
        if (taskFinishBean == null) {
            dismiss() // 如果没有数据就关闭
            // The return stops the binding code below from running with no data.
            return
        }
        // 完成的文案
        binding.tvTaskDesc.text = taskFinishBean?.taskDesc
        // recyclerview
        rewardAdapter.register(RoomTaskFinishRewardItem::class.java, RoomTaskFinishRewardAdapter())
        binding.rvRewards.adapter = rewardAdapter
        binding.rvRewards.layoutManager = LinearLayoutManager(context)
        //设置item之间的间隔
        binding.rvRewards.addItemDecoration(
            SpaceItemDecoration(
                DensityUtil.dp2px(10f),
            )
        )
        // 设置数据给recyclerview
        rewardAdapter.items = taskFinishBean?.rewards.orEmpty()
        // The whole list is replaced, so a full refresh is used.
        rewardAdapter.notifyDataSetChanged()
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through effectLiveData, which observeViewModel handles.
        viewModel.checkEffectResource()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null emission skips the player, and every delayed step below then runs with a zero
        // delay.
        viewModel.effectLiveData.observe(viewLifecycleOwner) {
            it?.let { div ->
                binding.ivForeground.setInvisible()
                binding.vAnimView.setVisible()
                binding.vAnimView.let { player ->
                    player.setMute(true)
                    player.autoDismiss(false)
                    val bgWidth = DensityUtil.getScreenWidth()
                    // Keeps the effect's aspect ratio at full screen width. For a 750x1334 effect
                    // on a 1080px-wide screen, 1334*1080/750 = 1920.96, which truncates to 1920.
                    // If either size is null, the full screen height is used.
                    val bgHeight = if (div.width != null && div.height != null) {
                        ((div.height!! * bgWidth).toFloat() / div.width!!).toInt()
                    } else {
                        DensityUtil.getScreenHeight()
                    }

                    val layoutParams =
                        binding.vAnimView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = bgWidth
                    layoutParams.height = bgHeight
                    player.layoutParams = layoutParams

                    // 设置视频缩放为 FIT_CENTER
                    player.setScaleType(ScaleType.FIT_CENTER)

                    // 本地路径
                    player.startPlay(File(div.localPath))

                    // 延迟关闭动画
                    player.postDelayed(Runnable {
                        // Every delayed step checks this first, so nothing touches views after the
                        // dialog has stopped showing.
                        if (dialog?.isShowing != true) return@Runnable
                        player.setInvisible()
                    }, div.duration.toLong())
                }
            }
            // 前景图 延迟出现
            binding.ivForeground.postDelayed(Runnable {
                // With a 2000ms effect this runs at 1400ms and fades alpha from 0.5 to 1 over
                // 300ms.
                if (dialog?.isShowing != true) return@Runnable
                binding.ivForeground.setVisible()
                // 透明度动画
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f).let {
                    ObjectAnimator.ofPropertyValuesHolder(binding.ivForeground, it).apply {
                        duration = 300  // 动画持续时间
                    }
                }.start()
            }, ((it?.duration ?: 0L) * 0.7f).toLong())

            // 主内容 延迟出现
            binding.clContent.postDelayed(Runnable {
                // With a 2000ms effect the content appears at 1600ms, growing from 30% to full
                // size over 600ms.
                if (dialog?.isShowing != true) return@Runnable
                binding.clContent.setVisible()
                // 放大动画
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f).let {
                    PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f).let { scaleX ->
                        PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f).let { scaleY ->
                            ObjectAnimator.ofPropertyValuesHolder(
                                binding.clContent,
                                it,
                                scaleX,
                                scaleY
                            ).apply {
                                duration = 600  // 动画持续时间
                            }
                        }
                    }
                }.start()
            }, ((it?.duration ?: 0L) * 0.8f).toLong())

            // At 90% of the duration (1800ms for 2000ms), this shows the toast and re-enables
            // cancelling by an outside touch. It also makes a tap anywhere on the root dismiss the
            // dialog.
            binding.root.postDelayed(Runnable {
                if (dialog?.isShowing != true) return@Runnable
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.commonui_take_reward_success)
                dialog?.setCanceledOnTouchOutside(true)
                binding.root.setOnClickListener {
                    dismiss()
                }
            }, ((it?.duration ?: 0L) * 0.9f).toLong())
        }
    }

    override fun onStart() {
        super.onStart()
        // The window settings are applied each time the fragment starts, once the dialog and its
        // window exist.
        resetDialogAttributes()
    }

}
