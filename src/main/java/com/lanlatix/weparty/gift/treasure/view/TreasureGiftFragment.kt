/*
 * Shows treasure gift packets one at a time from a queue that is fed by a one-off room pull and by
 * pushed list updates from the activity-scoped view model. onPacketQueueUpdate either swaps the
 * queue in place when its head is unchanged, or clears the current packet and starts over.
 * showNextPacket then takes the queue head as curPacket, skipping ids already selected. Showing a
 * packet plays an intro animation and then a looping effect video, and posts a 20-second runnable
 * that clears the packet and advances. Tapping the panel grabs the packet and opens a result
 * dialog on success or on the grab-complete code.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import activity.setGone
import activity.setInvisible
import activity.setVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.removeCallbacks as removeFromMainThread
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.util.postDelayed as runOnMainThreadDelayed
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gift.R
import app.gift.binding.GrabPacketBinding as FragmentTreasureGiftBinding
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.gift.data.TreasureGiftRewardType
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.network.data.ServerCode
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import app.common.data.Result2
import app.log.Logger3
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import java.io.File
import java.util.LinkedList

class TreasureGiftFragment : BaseFragment(R.layout.fragment_treasure_gift) {

    private val binding by viewBinding { FragmentTreasureGiftBinding.bind(it) }

    /**
     * The owner is the activity, so this instance lives as long as the activity and is the same
     * one any other activity-scoped lookup of this view model receives.
     */
    private val treasureGiftViewModel: TreasureGiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )

    /**
     * While curPacket is set, the head of this queue is the packet on screen; clearCurPacket polls
     * the head, so the two must stay aligned.
     */
    private val packetQueue = LinkedList<TreasurePackageInfo>()
    /**
     * Set once a pushed list arrives, so a slower pull result cannot overwrite the newer pushed
     * queue.
     */
    private var hasReceivedNotify = false
    private var curPacket: TreasurePackageInfo? = null
    /**
     * Re-entrance guard for showNextPacket, which can call itself through clearCurPacket.
     */
    private var isShowingNext = false
    /**
     * True while a grab request is pending, so repeated taps send only one request.
     */
    private var isGrabbing = false

    override fun initViews() {
        super.initViews()
        // Repeats the effect video until stopPlay is called.
        binding.packetEffectView.setLoop(Int.MAX_VALUE)
        updatePackageLayout(null)
        binding.packetCl.setClickable(false)
        // The finger hint is hidden at once; on a failed grab that does not clear the packet, it
        // stays hidden while the packet remains.
        binding.packetCl.setOnClickListener {
            showGrabbingFinger(false)
            grabPacket()
        }
    }

    override fun loadData() {
        super.loadData()
        // Reset on every load, including from onNewIntent, so the new pull result is accepted
        // unless a push arrives first.
        hasReceivedNotify = false
        treasureGiftViewModel.pullRoomPacketQueue().observe(viewLifecycleOwner) {
            if (hasReceivedNotify) {
                Logger3.w("tag_gift_treasure", "had received notify when pull return")
                return@observe
            }
            // A failed pull leaves the queue and the shown packet as they are.
            if (it is Result2.Success) {
                Logger3.d("tag_gift_treasure", "pullRoomPacketQueue: ids:${it.data.map { info -> info.packetId }}")
                onPacketQueueUpdate(it.data)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        treasureGiftViewModel.packageListLiveData.observe(viewLifecycleOwner) {
            hasReceivedNotify = true
            onPacketQueueUpdate(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeClearCurPacketRunnable()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    private fun onPacketQueueUpdate(list: List<TreasurePackageInfo>) {
        Logger3.d("tag_gift_treasure", "onPacketQueueUpdate, ids: ${list.map { it.packetId }}, curPacketId:${curPacket?.packetId}")
        // 拿到队列头部packetId与接口返回的第一个packetId比较，不相同的话重新放入队列
        val firstPacket = packetQueue.peek()
        val firstNewPacket = list.getOrNull(0)
        // With the same head, for example queue [A, B] and list [A, B, C], A stays on screen and
        // its timer keeps running; only the waiting entries change. An empty list falls to the
        // else branch and hides the panel.
        if (firstNewPacket != null && firstPacket?.packetId == firstNewPacket.packetId) {
            packetQueue.clear()
            packetQueue.addAll(list)
        } else {
            // Emptied first, so clearCurPacket shows no packet of the old queue.
            packetQueue.clear()
            // The queue is empty here, so the poll and showNextPacket inside clearCurPacket find
            // nothing and just hide the panel.
            clearCurPacket()
            packetQueue.addAll(list)
            // Now shows the new head, or skips it if its id was already selected.
            showNextPacket()
        }
    }

    private fun updatePackageLayout(rPacket: TreasurePackageInfo?) {
        // A null packet hides the light and panel and blocks taps, so no grab can start without a
        // packet.
        if (rPacket == null) {
            binding.lightIv.setGone()
            binding.packetCl.setInvisible()
            binding.packetCl.setClickable(false)
            return
        }
        showPacketPanel()
    }

    /**
     * 展示礼包面板
     */
    private fun showPacketPanel() {
        Logger3.d("tag_gift_treasure", "showPacketPanel,packetId:${curPacket?.packetId}")
        val packageInfo = curPacket ?: return
        // Starts this packet's 20-second display window; clearCurPacket removes the pending
        // runnable first, so at most one window is armed.
        runOnMainThreadDelayed(clearCurPacketRunnable, ONE_PACKET_REMAIN_TIME_MILLIS)
        treasureGiftViewModel.selectPackage(packageInfo)
        binding.packetCl.isClickable = true
        binding.lightIv.alpha = 0f
        binding.lightIv.setVisible()
        binding.lightIv.rotation = 0f
        // The light fades in and turns to 15 degrees in 150 ms. It then turns on to 180 degrees
        // over 2 s and hides, while the panel is filled and grows in.
        binding.lightIv.animate().alpha(1f).rotation(15f).setDuration(150).withEndAction {
            binding.lightIv.animate().rotation(180f).setDuration(2000).withEndAction {
                binding.lightIv.setGone()
            }.start()
            binding.packetCl.scaleX = 0.1f
            binding.packetCl.scaleY = 0.1f
            binding.packetCl.alpha = 0.1f
            binding.packetCl.setVisible()
            showStaticPacket(packageInfo.rewardLevel.toInt())
            showGrabbingFinger(true)
            binding.senderAvatar.setImageUrl(packageInfo.senderAvatar)
            binding.treasureTitleTv.text = ResourceUtil.getString(R.string.gift_someones_gift_treasure, packageInfo.senderNick.orEmpty())
            binding.rewardTypeIv.setImageUrl(packageInfo.rewardImageUrl)
            // Any reward type other than Coin or EXP yields an empty reward name.
            val rewardTypeStr = when (TreasureGiftRewardType.findByType(packageInfo.rewardType)) {
                TreasureGiftRewardType.Coin -> {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_coin)
                }
                TreasureGiftRewardType.EXP -> {
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_exp)
                }
                else -> ""
            }
            binding.rewardName.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_some_reward, rewardTypeStr)
            // The panel goes from 0.1 to 1.2 scale in 400 ms, then settles at 1.0 in another 400
            // ms. Only then is the effect video requested, so the static image shows during the
            // intro.
            binding.packetCl.animate().scaleX(1.2f).scaleY(1.2f).alpha(0.5f).setDuration(400).withEndAction {
                binding.packetCl.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).withEndAction {
                    showPacketEffect()
                }.start()
            }.start()
        }.start()
    }

    private fun showPacketEffect() {
        val packageInfo = curPacket ?: return
        treasureGiftViewModel.getPacketEffectPath(packageInfo.rewardDynamicUrl).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // The path loads asynchronously; if the packet was cleared or replaced
                    // meanwhile, the video is not played. On failure the static image simply
                    // stays.
                    if (curPacket?.packetId == packageInfo.packetId) {
                        playPacketVapVideo(it.data)
                    }
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    /**
     * @param packetLevel 礼包等级
     */
    private fun showStaticPacket(packetLevel: Int) {
        binding.packetEffectStaticView.setVisible()
        binding.packetEffectStaticView.setImageResource(
            if (packetLevel == 1) {
                R.drawable.gift_packet_1
            } else if (packetLevel == 2) {
                R.drawable.gift_packet_2
            } else {
                R.drawable.gift_packet_3
            }
        )
    }

    /**
     * 播放礼包动画
     */
    private fun playPacketVapVideo(path: String) {
        // The callback can arrive after the view is gone, when touching the binding is not
        // allowed.
        if (!isViewBindingValid()) return
        binding.packetEffectView.setVisible()
        val animListener = object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Logger3.w("tag_gift_treasure", "play error, errorType:$errorType, errorMsg:$errorMsg")
            }

            override fun onVideoComplete() {
            }

            override fun onVideoDestroy() {
                // View work from player callbacks is posted to the main thread and checked against
                // a live binding.
                runOnMainThread {
                    if (isViewBindingValid()) {
                        binding.packetEffectView.startPlay(File(path))
                    }
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
            }

        }
        // A running player is first stopped; its destroy callback then starts the new file, so the
        // switch happens only after the old playback ends.
        if (binding.packetEffectView.isRunning()) {
            binding.packetEffectView.setAnimListener(animListener)
            binding.packetEffectView.stopPlay()
        } else {
            binding.packetEffectView.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoStart() {
                    // 第一次播放，将老的礼包动画隐藏
                    runOnMainThread {
                        if (isViewBindingValid()) {
                            // The static image is hidden only once the video actually starts, so
                            // the panel never shows empty between the two.
                            binding.packetEffectStaticView.setGone()
                        }
                    }
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                }

                override fun onVideoDestroy() {
                }

            })
            binding.packetEffectView.startPlay(File(path))
        }
    }

    /**
     * 清除当前礼包后展示下一个礼包
     */
    private val clearCurPacketRunnable = Runnable {
        clearCurPacket()
        showNextPacket()
    }

    private fun clearCurPacket() {
        val packetId = curPacket?.packetId
        Logger3.d("tag_gift_treasure", "clearCurPacket, curPacketId:$packetId")
        removeClearCurPacketRunnable()
        curPacket = null
        // Stopping the player and cancelling both animators prevents their end actions from
        // showing the cleared packet again.
        binding.packetEffectView.stopPlay()
        binding.lightIv.animate().cancel()
        binding.packetCl.animate().cancel()
        updatePackageLayout(null)
        showGrabbingFinger(false)
        // Removes the queue head, which is taken to be the packet just cleared.
        packetQueue.poll()
        showNextPacket()
    }

    private fun removeClearCurPacketRunnable() {
        removeFromMainThread(clearCurPacketRunnable)
    }

    private fun showGrabbingFinger(show: Boolean) {
        if (!show) {
            binding.grabFingerIv.setGone()
            binding.grabFingerIv.stopAnimation(false)
        } else {
            binding.grabFingerIv.setVisible()
            binding.grabFingerIv.startAnimation()
        }
    }

    /**
     * 显示下一个礼包
     */
    private fun showNextPacket() {
        // 标记位防止重入
        if (isShowingNext) {
            return
        }
        // The flag is reset on every return path; otherwise, later calls would be blocked for
        // good.
        isShowingNext = true
        if (curPacket != null) {
            isShowingNext = false
            return
        }
        curPacket = packetQueue.peek()
        val nextPacket = curPacket
        // An already selected packet is dropped: the flag is reset first so that the
        // showNextPacket call inside clearCurPacket can run and move on to the following packet.
        if (nextPacket != null && nextPacket.packetId in getTreasureGiftManager().getSelectedTreasureIds()) {
            isShowingNext = false
            clearCurPacket()
            return
        }
        // An empty queue leaves curPacket null and hides the panel.
        updatePackageLayout(curPacket)
        isShowingNext = false
    }

    private fun grabPacket() {
        val packetId = curPacket ?: return
        if (isGrabbing) {
            return
        }
        isGrabbing = true
        // The result is observed on the view lifecycle, so the flag and the UI update only while
        // the view exists.
        treasureGiftViewModel.grabPacket(packetId.packetId).observe(viewLifecycleOwner) {
            isGrabbing = false
            if (it is Result2.Success) {
                clearCurPacket()
                (Router.instance.createInstanceByPath("/gift/grab_treasure_gift_result") as? BaseDialogFragment)?.run {
                    arguments = Bundle().apply { putString("extra_packet_id", packetId.packetId) }
                    show(this@TreasureGiftFragment.parentFragmentManager)
                }
            } else if (it is Result2.Failure) {
                // Grab-complete opens the same result dialog as success, without a toast, and
                // keeps the packet on screen.
                if (it.error.serverCode == ServerCode.RED_PACKET_GRAB_COMPLETE.code) {
                    (Router.instance.createInstanceByPath("/gift/grab_treasure_gift_result") as? BaseDialogFragment)?.run {
                        arguments = Bundle().apply { putString("extra_packet_id", packetId.packetId) }
                        show(this@TreasureGiftFragment.parentFragmentManager)
                    }
                    return@observe
                }
                ToastHelper.showFailure(it)
                // Only the already-grabbed code clears the packet; other failures keep it so the
                // user can tap again.
                if (it.error.serverCode == ServerCode.RED_PACKET_HAS_GRABBED.code) {
                    clearCurPacket()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On view destruction, animations and the player are stopped and the listener is detached,
        // so no end action or callback reaches the destroyed binding.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.grabFingerIv.clearController()
                binding.lightIv.animate().cancel()
                binding.packetCl.animate().cancel()
                binding.packetEffectView.setAnimListener(null)
                binding.packetEffectView.stopPlay()
            }
        })
    }

    companion object {
        /**
         * 20 * 1000 = 20,000 ms, the longest a packet stays on screen without being grabbed.
         */
        const val ONE_PACKET_REMAIN_TIME_MILLIS = 20 * 1000L
    }
}
