/*
 * Reacts to rocket launch updates and RalraLia explosion notifications by loading an animation
 * path, queueing it on the shared gift effect layer, and opening a reward dialog when the last
 * queued animation of that kind completes. observeViewModel registers both observers. Each
 * show…Effect method increments its own counter before enqueueing, and the effect listener
 * decrements it. The matching dialog method reads that counter, so a dialog appears only when no
 * other effect of its kind is still pending. onImmediateLoad asks for the current room's rocket on
 * load, on a new intent and after every launch update.
 */
package com.lanlatix.weparty.room.game.rocket

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskManager
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafeLazy
import app.effect.listener.EffectListener
import app.guide.event.RalraLiaExplosionNotify

/**
 * 房间火箭游戏组件
 *
 * 监听火箭发射与摇钱树爆炸通知，播放特效，并在结束后展示奖励弹窗。
 *
 */
class RoomRocketComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    /** 用于排队播放特效的 EffectView 图层。 */
    val giftEffectView by unsafeLazy { object :
        IDynamicView<EffectView>(dynamicLayers, R.id.id_chat_room_gift_effect_view){} }

    /**
     * Nullable provider: every use goes through a safe call, so a null result silently disables
     * the rocket path.
     */
    private val rocketViewModel by unsafeLazy { GameModule.getGameLaunchProvider(viewModelStoreOwner) }

    /** 正在排队等待播放的火箭动画数量（加载成功但尚未完成或出错）。 */
    private var rocketPlayingCount = 0

    /** 正在排队等待播放的爆金币特效数量。 */
    private var ralraLiaPlayingCount = 0

    /**
     * Its isMicOn() value is passed as mute, so effect audio is silenced while the microphone is
     * on.
     */
    private val deviceViewModel by viewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    /**
     * Scoped to the host activity, unlike rocketViewModel, which uses viewModelStoreOwner.
     */
    private val ralraLiaViewModel by unsafeLazy { GameModule.getGameRewardProvider(requireHostActivity()) }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent can carry another room, so the rocket is requested again for whatever room
        // is joined now.
        onImmediateLoad()
    }

    override fun onImmediateLoad() {
        // Without a joined room id, nothing is requested.
        val roomId = roomService.joinController.getRoomId() ?: return
        rocketViewModel?.openRocket(roomId)
    }

    override fun observeViewModel() {
        // Each pending emission plays its launch effect, then re-requests rocket state so the next
        // round is tracked.
        rocketViewModel?.getRocketPropsState()?.observePending(viewLifecycleOwner) {
            showRocketLaunchEffect(it.roundNum, RocketLevel.fromLevel(it.level))
            onImmediateLoad()
        }
        ralraLiaViewModel?.observeRalraLia()?.observePending(viewLifecycleOwner) {
            showRalraLiaExplosionEffect(it)
        }
    }

    /**
     * 根据火箭等级加载特效并加入队列播放。
     *
     * 请求加载动画地址，然后通过 [giftEffectView] 入队播放。
     * 播放完成后展示奖励弹窗。
     *
     * @param roundNum 火箭回合号。
     * @param level    火箭等级。
     */
    private fun showRocketLaunchEffect(roundNum: Int, level: RocketLevel) {
        rocketViewModel?.getRocketAnimationUrl(level)?.observe(viewLifecycleOwner) {
            // A failed or empty result returns before the counter changes, so the counter only
            // counts effects actually enqueued.
            val url = (it as? Result2.Success<String>)?.data
            if (url.isNullOrEmpty()) {
                return@observe
            }

            // Incremented before enqueueing, so an earlier effect's onComplete sees this one as
            // pending. Example: two launches give 2; the first completes, leaving 1, and its
            // dialog is skipped; the second completes, leaving 0, and shows the dialog for its own
            // round and level.
            ++rocketPlayingCount

            // 加载完成后加入队列播放，播放结束后弹出奖励弹窗。
            giftEffectView.withView { view ->
                view.enqueue(
                    WeEffectEntity(
                        path = url,
                        mute = deviceViewModel.isMicOn(),
                        playListener = object : EffectListener {
                            override fun onComplete() {
                                --rocketPlayingCount

                                // No dialog is shown if the component is unregistered or the host
                                // activity is finishing; the counter was already decremented.
                                if (isRegistered && !isHostFinishing) {
                                    showRocketRewardDialog(roundNum, level)
                                }
                            }
                            override fun onError(errorCode: Int) {
                                // A failed or timed-out effect only releases its slot and shows no
                                // dialog for that round.
                                --rocketPlayingCount
                            }
                        },
                        timeoutMs = 15000L,
                    )
                )
            }
        }
    }

    /**
     * 展示当前用户的火箭奖励通知弹窗。
     *
     * 已存在的弹窗会先关闭，再通过 [DialogTaskManager] 提交新弹窗。
     * 如果仍有动画未播放结束，则跳过弹窗展示。
     *
     * @param roundNum 火箭回合号。
     * @param level    火箭等级。
     */
    private fun showRocketRewardDialog(roundNum: Int, level: RocketLevel) {
        (fragmentManager.findFragmentByTag("RocketUserRewardDialog") as? BaseDialogFragment)?.dismissAllowingStateLoss()

        // Any old dialog is dismissed even when this call returns here, so a pending effect also
        // clears a stale reward dialog.
        if (rocketPlayingCount > 0) return

        DialogTaskManager.submit(routerPath = "/game/rocket/user_reward", bundle = Bundle().apply {
            putInt("extra_rocket_round", roundNum)
            putInt("extra_reward_level", level.level)
            // Because of the early return above, the count is zero here.
            putInt("extra_rocket_num", rocketPlayingCount)
        }, tag = "RocketUserRewardDialog")
    }

    private fun showRalraLiaExplosionEffect(notify: RalraLiaExplosionNotify) {
        ralraLiaViewModel?.loadRewardFile(notify.level)?.observe(viewLifecycleOwner) {
            val rewardFile = (it as? Result2.Success<WeFile>)?.data
            // The path comes from rewardFile.use(); a missing file or empty path aborts like a
            // failed load.
            val url = rewardFile?.use()
            if (url.isNullOrEmpty()) return@observe

            ++ralraLiaPlayingCount
            giftEffectView.withView { view ->
                view.enqueue(
                    WeEffectEntity(
                        path = url,
                        mute = deviceViewModel.isMicOn(),
                        animDynamicProvider = object : DynamicAnimLoader {
                            override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                                // The animation's "avatar" slot gets the notification bitmap;
                                // without a bitmap an empty map leaves the slot unreplaced.
                                callback(notify.bitmap?.let { bitmap -> mapOf("avatar" to DynamicAnimImage { bitmap }) } ?: emptyMap())
                            }

                            override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
                                // No text replacements are supplied.
                                callback(null)
                            }
                        },
                        playListener = object : EffectListener {
                            override fun onComplete() {
                                --ralraLiaPlayingCount
                                if (isRegistered && !isHostFinishing) {
                                    showRalraLiaRewardDialog(notify)
                                }
                            }

                            override fun onError(errorCode: Int) {
                                --ralraLiaPlayingCount
                            }
                        },
                        timeoutMs = 15000L,
                    )
                )
            }
        }
    }

    private fun showRalraLiaRewardDialog(notify: RalraLiaExplosionNotify) {
        (fragmentManager.findFragmentByTag("RalraLiaRewardDialog") as? BaseDialogFragment)?.dismissAllowingStateLoss()

        // Same rule as the rocket dialog: only the last pending explosion effect opens the dialog.
        if (ralraLiaPlayingCount > 0) return

        val rewardDetails = notify.rewardDetails
        // A notification without reward details still plays its effect but opens no dialog.
        if (rewardDetails.isNullOrEmpty()) return

        val fragmentInstance = Router.instance.createInstanceByPath("/game/money_tree/reward")
        // A null instance from the router ends the call without showing anything.
        val fragment = (fragmentInstance as BaseDialogFragment?) ?: return

        fragment.setArguments(Bundle().apply {
            putParcelableArrayList("extra_reward_list", ArrayList(rewardDetails))
        })
        // Shown directly instead of through DialogTaskManager; the tag matches the lookup above,
        // so the next call dismisses this dialog.
        fragment.show(fragmentManager, "RalraLiaRewardDialog")
    }
}
