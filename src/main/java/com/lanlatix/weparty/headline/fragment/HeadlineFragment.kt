/*
 * Collects headline announcements from several view-model sources and queues them in a TreeMap
 * keyed by entity id, then hands them one at a time to whichever of two effect views is idle.
 * Effect callbacks drive the loop: onComplete and onError play the next entry, or hide the swipe
 * container once both views are idle and the queue is empty. A manual swipe-hide stops playback
 * and schedules a single resume five seconds later, guarded by isDelayed; until then, addHeadline
 * only queues. Headline clicks route by RoomNotifyType to a room, web page, dialog, profile or
 * game, then hide the container. Entering a room clears the queue and restarts both views.
 */
package com.lanlatix.weparty.headline.fragment

import activity.setVisible
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.effect.anim.EffectEntity
import app.member.callback.RoomStateListener
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.effect.view.AnimView2 as AnimView
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.floatview.view.HideMode
import com.lanlatix.weparty.commonui.widget.floatview.view.FloatViewListener as ITouchDispatchEventListener
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModel
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.game.data.getRoomNotifyType
import com.lanlatix.weparty.module.game.ralralia.effect.RalraLiaHeadlineEffectEntity
import com.lanlatix.weparty.module.game.ralralia.effect.HeadlineOpListener as RalraLiaHeadlineOpListener
import com.lanlatix.weparty.module.game.rocket.effect.RocketHeadlineEffectEntity
import com.lanlatix.weparty.module.game.rocket.effect.RocketHeadlineOpListener
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.wedding.WeddingRedPacketHeadlineEffectEntity
import com.lanlatix.weparty.module.room.wedding.WeddingHeadlineOpListener
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.util.handleLink
import com.google.gson.reflect.TypeToken
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import databinding.FragmentHealineBinding
import app.headline.effect.GiftTreasureEffectEntity
import app.headline.effect.GlobalHeadlineEffectEntity
import roomdata.FlowStateInfo
import room.headline.HeadlineClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.effect.listener.EffectListener
import app.log.Logger3 as Logger
import app.common.net.ApiResponse
import app.share.model.ShowInviteRebateRes
import viewmodel.ToastHelper
import web.links.WebUrls
import java.util.TreeMap

/**
 * 房间 Headline
 *
 */
internal class HeadlineFragment : BaseFragment(R.layout.fragment_healine),
    HeadlineClickListener,
    EffectListener,
    RoomStateListener,
    RocketHeadlineOpListener,
    WeddingHeadlineOpListener,
    RalraLiaHeadlineOpListener {

    /**
     * Valid only while the view exists, so every deferred or callback path checks
     * isViewBindingValid before touching it.
     */
    private val binding by viewBinding(FragmentHealineBinding::bind)

    private val headlineViewModel by viewModels<HeadlineViewModel> { HeadlineViewModelFactory() }
    /**
     * These providers are resolved lazily and always read through safe calls, so a null provider
     * just skips that source. The ones built from requireActivity are first read in loadData or
     * observeViewModel, while the fragment is attached.
     */
    private val shareViewModel by lazyUnsynchronized { ShareModule.getShareHelper(this) }
    private val rocketViewModel by lazyUnsynchronized { GameModule.getGameLaunchProvider(this) }
    private val ralraLiaViewModel by lazyUnsynchronized { GameModule.getGameRewardProvider(requireActivity()) }
    private val weddingRedPacketViewModel by lazyUnsynchronized { RoomModule.getRoomGameView(requireActivity()) }
    private val giftTreasureViewMode by lazyUnsynchronized { GiftModule.observeGiftEvents(requireActivity()) }

    /**
     * 外部传入的 headline 展示数量，为 null 表示未指定；<=1 时只使用一个 EffectView
     * */
    private var headlineCount: Int? = null

    // 是否显示邀请返利气泡，为null表示尚未获取
    private var isShowInviteRebate: Boolean? = null

    // 是否延迟标识
    private var isDelayed: Boolean = false
    /**
     * key 为 EffectEntity 的 id
     * value： 待播放的 EffectEntity
     */
    private val entityPriorityQueue = TreeMap<String, EffectEntity<out AnimView>>()

    // 头条region控制开关
    private var regionRandomQueueEnable: Boolean = false

    /**
     * Removes and returns one queued entity, or null when the queue is empty. With random mode on
     * and at least two entries, it copies the keys and removes one chosen uniformly; with keys
     * "a", "b" and "c", each has a 1/3 chance. Otherwise it removes the smallest key in String
     * order, so "10" comes out before "9".
     */
    private fun pollNext(): EffectEntity<out AnimView>? {
        if (entityPriorityQueue.isEmpty()) {
            return null
        }

        // A single entry always takes the pollFirstEntry path, because a random pick from one key
        // would give the same result.
        if (regionRandomQueueEnable && entityPriorityQueue.size >= 2) {
            // 创建一个Key列表
            val keyList = mutableListOf<String>()
            // 遍历TreeMap的entrySet
            for (entry in entityPriorityQueue.entries) {
                keyList.add(entry.key)
            }
            // The index is drawn from 0 to size-1.
            val str = keyList[(0 until keyList.size).random()]
            return entityPriorityQueue.remove(str)
        } else {
            val entry = entityPriorityQueue.pollFirstEntry()
            return entry?.value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is null when there are no arguments and -1 when the key is absent.
        // setHeadlineCount turns both into null.
        val count = arguments?.getInt("extra_headline_count", -1)
        setHeadlineCount(count)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This re-reads the same arguments bundle, so the count only changes if the arguments were
        // replaced.
        val count = arguments?.getInt("extra_headline_count", -1)
        setHeadlineCount(count)
    }

    fun setHeadlineCount(count: Int?) {
        // -1 is the "not specified" marker: 2 stays 2 and -1 becomes null. Values such as 0 are
        // kept, and findIdleEffectView treats them like 1.
        headlineCount = if (count == null || count == -1) null else count
    }

    private fun stopHeadlineEffect() {
        // The block may run after the view is destroyed, which is why it checks the binding first.
        runOnMainThread {
            if (!isViewBindingValid()) {
                return@runOnMainThread
            }

            binding.headlineEffectView1.stop()
            binding.headlineEffectView2.stop()
        }
    }

    private fun playHeadlineEffect() {
        runOnMainThread {
            if (!isViewBindingValid()) {
                return@runOnMainThread
            }

            // play() sets the views back to playing after a stop; they then take queued entities.
            binding.headlineEffectView1.play(null, null)
            binding.headlineEffectView2.play(null, null)
        }
    }

    override fun initViews() {
        super.initViews()
        // Registered for room events here and removed in onDestroyView.
        RoomModule.addRoomListener(this)
        // The container starts hidden and is shown only when showNextHeadLine hands an entity to a
        // view.
        binding.swipeLayout.hideView()
        binding.swipeLayout.setOnHideListener {
            // Only a manual swipe stops both views and schedules the delayed resume. Other hide
            // modes leave playback running.
            if (it == HideMode.MODE_MANUAL) {
                stopHeadlineEffect()
                showContainerDelayed()
            }
        }

        // Touch events are forwarded only when the parent fragment implements the listener.
        if (parentFragment is ITouchDispatchEventListener) {
            binding.swipeLayout.setTouchDispatchEventListener(parentFragment as ITouchDispatchEventListener)
        }
    }

    override fun loadData() {
        super.loadData()
        //是否显示邀请返利气泡
        shareViewModel?.getShareInfo()?.observe(viewLifecycleOwner, Observer {
            val isShowBoolean =
                (it as? Result2.Success<ApiResponse<ShowInviteRebateRes>>)?.data?.data?.getShow()
            isShowInviteRebate = isShowBoolean ?: false
        })

        //headline region 白名单
        headlineViewModel.getHeadlineQueueRandomConfig().observe(
            viewLifecycleOwner, Observer { it ->
                it?.run {
                    val regionMap: Map<String, Boolean>? = try {
                        // Only the first config string is parsed. An empty list gives firstOrNull
                        // null, which Gson turns into a null map, and a parse error is logged and
                        // also gives null; either way random mode is off.
                        gson.fromJson(this.firstOrNull(), object : TypeToken<Map<String, Boolean>>() {}.type)
                    } catch (e: Exception) {
                        AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                    // Random mode needs only the user's region to be a key, because the Boolean
                    // value is never read. With {"XX": false} and region "XX", random mode is
                    // still on.
                    regionRandomQueueEnable =
                        regionMap?.containsKey(ProfileModule.getCurrentUserInfo()?.region) ?: false
                } ?: run {
                    // A null config emission turns random mode off.
                    regionRandomQueueEnable = false
                }
            }
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every source below wraps its notification in an entity and sends it through addHeadline.
        // This one uses broadcastUri as the entity's first argument, while the rocket, treasure
        // and wedding entities pass "".
        headlineViewModel.sessionLiveData.observe(viewLifecycleOwner, Observer {
            addHeadline(
                GlobalHeadlineEffectEntity(
                    it.broadcastUri,
                    headlineNotify = it,
                    headlineOpListener = this,
                    playListener6 = this
                )
            )
        })
        rocketViewModel?.getRocketState()?.observePending(
            viewLifecycleOwner, Observer {
                addHeadline(
                    RocketHeadlineEffectEntity(
                        "",
                        rocketUpgradeNotify = it,
                        listener = this,
                        opListener = this
                    )
                )
            }
        )

        giftTreasureViewMode?.newTreasureState?.observePending(
            viewLifecycleOwner, Observer {
                addHeadline(
                    GiftTreasureEffectEntity(
                        "",
                        notify = it,
                        playListener = this,
                        headlineOpListener = this
                    )
                )
            }
        )
        weddingRedPacketViewModel?.chatState?.observe(viewLifecycleOwner, Observer {
            addHeadline(
                WeddingRedPacketHeadlineEffectEntity(
                    "",
                    weddingRedPacketUpgradeNotify = it,
                    listener = this,
                    opListener = this
                )
            )
        })
        // This entity gets only the op listener and no play listener.
        ralraLiaViewModel?.observeLevelUpgrade()?.observePending(
            viewLifecycleOwner,
            Observer {
                addHeadline(
                    RalraLiaHeadlineEffectEntity(
                        ralraLiaLevelUpgradeNotify = it,
                        headlineOpListener = this
                    )
                )
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RoomModule.removeRoomListener(this)
        // Clearing here keeps queued entities from outliving the view whose effect views would
        // have played them.
        entityPriorityQueue.clear()
    }

    override fun onHeadlineClick(type: RoomNotifyType, data: Bundle?) {
        // Clicking a headline or its button only hides the container; the entity keeps its place
        // in the effect view.
        hideContainerImmediately()
    }

    override fun onHeadlineBtnClick(type: RoomNotifyType, data: Bundle?) {
        hideContainerImmediately()
    }

    override fun onHeadlineBtnClick() {
        hideContainerImmediately()
    }

    private fun showContainerDelayed() {
        // Only one delayed resume can be pending at a time. While isDelayed is set, addHeadline
        // queues without playing.
        if (isDelayed) {
            return
        }
        isDelayed = true
        lifecycleScope.launch {
            // After 5000 ms, an empty queue just clears the flag and leaves the container hidden.
            // Otherwise the container is shown, the next entity plays, and the flag is cleared.
            delay(5000)
            if(entityPriorityQueue.isEmpty()){
                isDelayed = false
                return@launch
            }
            showContainerImmediately()
            showNextHeadLine()
            isDelayed = false
        }
    }

    private fun showContainerImmediately() {
        // Calls while the container is not hiding do nothing, so repeated calls do not restart the
        // show animation.
        if (!binding.swipeLayout.isHiding) {
            return
        }
        binding.swipeLayout.show()
    }

    override fun onHeadlineRightBtnClick(type: RoomNotifyType?, data: Bundle?) {
        // Branches that return early because the activity, deeplink or URL is missing also skip
        // the final hideContainerImmediately.
        if (type == RoomNotifyType.SendRedPacket || type == RoomNotifyType.SendGift) {
            data?.let {
                val roomId = data.getLong("extra_room_id")
                val fromRoom = data.getString("extra_enter_room_from", "")
                enterRoomClick(roomId, fromRoom)
            }
        } else if (type == RoomNotifyType.InviteReward) {
            checkAndGoInviteRebate()
        } else if (type == RoomNotifyType.BriroNix) {
            goBriroNixWeb()
        } else if (type == RoomNotifyType.SuperGift) {
            goSuperGiftWeb()
        } else if (type == RoomNotifyType.GIFT_LOTTERY_BIG_REWARD_NOTIFY) {
            data?.run {
                val roomId = data.getLong("extra_room_id")
                val fromRoom = data.getString("extra_enter_room_from", "") ?: ""
                enterRoomClick(roomId, fromRoom)
            }
        } else if (LuckyGameType.all().map { it.getRoomNotifyType() }.contains(type)) {
            LuckyGameType.fromRoomNotifyType(type)
                ?.getDecorType()
                ?.let {
                    GameModule.launchLuckyGame(it, null, null)
                }
        } else if (type == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD) {
            goWorldCupWeb()
        } else if (type == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY) {
            data?.let {
                // Returning here leaves the whole method when the fragment has no activity.
                it.getString("extra_deeplink")?.let { deeplink ->
                    handleLink(
                        activity ?: return,
                        deeplink
                    )
                }
            }
        } else if (type == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY) {
            val activity = activity ?: return
            (Router.createInstanceByPath("/brileLio") as BaseDialogFragment?)?.let {
                it.show(activity.supportFragmentManager, "BrileLioDialog")
            }
        } else if (type == RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY) {
            val activity = activity ?: return
            Router.createRequest(activity, "/web/full_screen").putExtra(
                "extra_url", WebUrls.rechargeActivityUrl
            ).navigate()
        } else if (type == RoomNotifyType.LEVEL_UP_NOTIFY) {
            val activity = activity ?: return
            Router.createRequest(activity, "/levelDetail").putExtra(
                "extra_uid", ProfileModule.getCurrentUid()
            ).navigate()
        } else if (type == RoomNotifyType.BETTING_PK_NOTIFY) {
            val activity = activity ?: return
            (Router.createInstanceByPath("/norvoVo") as BaseDialogFragment?)?.let {
                val bundle = Bundle().apply {
                    putInt("extra_tab", 0)
                }
                it.arguments = bundle
                it.show(activity.supportFragmentManager)
            }
        } else if (type == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY) {
            val activity = activity ?: return
            //跳转到 webView
            val url = data?.getString("extra_web_url") ?: return
            Router.createRequest(activity, "/web/full_screen")
                .putExtra("extra_url", url)
                .navigate()
        } else if (type == RoomNotifyType.SVIP_GLOBAL_NOTIFY){
            // Missing extras default to 0 and "", so with no room id and no uid the click only
            // hides the container.
            onSvipLevelUpClick(data?.getLong("extra_room_id")?:0L, data?.getString("extra_enter_room_from","") ?: "",data?.getLong("extra_uid")?:0L)
        }
        hideContainerImmediately()
    }

    private fun goBriroNixWeb() {
        val activity = activity ?: return
        Router.createRequest(activity, "/web/full_screen").putExtra(
            "extra_url", WebUrls.giftWishesUrl
        ).navigate()
    }

    private fun goWorldCupWeb() {
        val activity = activity ?: return
        Router.createRequest(activity, "/web/full_screen").putExtra(
            "extra_url", WebUrls.worldCupUrl
        ).navigate()
    }

    /**
     * SVIP 全局通知点击：有房间id则进房，否则有uid时进入用户主页
     * @param roomId Long 房间id
     * @param from String 进房来源
     * @param uid Long 用户id
     */
    private fun onSvipLevelUpClick(roomId:Long,from:String,uid:Long) {
        // A room id takes precedence: room 5 with uid 7 enters the room, room 0 with uid 7 opens
        // the profile, and both 0 does nothing.
        if (roomId > 0L) {
            enterRoomClick(roomId, from)
        }else if(uid>0L){
            goUserProfile(uid)
        }
    }

    private fun goUserProfile(uid: Long) {
        val activity = activity ?: return
        Router.createRequest(activity, "/userProfile")
            .putExtra("extra_uid", uid)
            .navigate()
    }

    private fun goSuperGiftWeb() {
        // When the game is not loaded, only a toast is shown and nothing is opened.
        if (!GameModule.isGameLoaded()) {
            ToastHelper.showToastRes(R.string.headline_super_gift_level_limit)
            return
        }
        val activity = activity ?: return
        Router.createRequest(activity, "/web/full_screen").putExtra(
            "extra_url", WebUrls.superGiftUrl
        ).navigate()
    }

    private fun hideContainerImmediately() {
        // Repeated hides do nothing while the container is already hiding.
        if (binding.swipeLayout.isHiding) {
            return
        }
        binding.swipeLayout.hideView()
    }

    /**
     * True only when neither view is playing and nothing is queued, the one state in which the
     * container may hide. A destroyed view returns false.
     */
    private fun animatorPlayEnd(): Boolean {
        if (!isViewBindingValid()) {
            return false
        }

        return !binding.headlineEffectView1.isPlaying &&
            !binding.headlineEffectView2.isPlaying &&
            entityPriorityQueue.isEmpty()
    }

    override fun onInfiniteLoop() {
        super<EffectListener>.onInfiniteLoop()
    }

    override fun onError(errorCode: Int) {
        if (!isViewBindingValid()) {
            return
        }

        // Errors are handled like completions, so a failed entity does not stall the queue.
        if (animatorPlayEnd()) {
            hideContainerImmediately()
        } else {
            showNextHeadLine()
        }
    }

    override fun onPlayStart() {
        super<EffectListener>.onPlayStart()
    }

    override fun onComplete() {
        if (!isViewBindingValid()) {
            return
        }

        // Each finished entity either pulls the next one into an idle view or hides the empty
        // container.
        if (animatorPlayEnd()) {
            hideContainerImmediately()
        } else {
            showNextHeadLine()
        }
    }

    private fun showNextHeadLine() {
        // Restarting the views first undoes any stop from a manual hide.
        playHeadlineEffect()
        // The idle view is found before polling, so an entity is not removed from the queue when
        // no view can take it. It stays queued until the next onComplete or onError.
        val effect = findIdleEffectView() ?: return
        val entity = pollNext() ?: return
        effect.setVisible()
        showContainerImmediately()
        effect.enqueue(entity)
    }

    /**
     * Picks the first view that is neither playing nor holding queued entities. View 1 is
     * preferred, and view 2 is used only when headlineCount is null or greater than 1.
     */
    private fun findIdleEffectView(): EffectView? {
        if (!isViewBindingValid()) {
            return null
        }

        if (!binding.headlineEffectView1.isPlaying && binding.headlineEffectView1.isQueueEmpty()) {
            return binding.headlineEffectView1
        }
        // With a count of 1, or 0 or less, only view 1 is ever used, and this returns null while
        // it is busy.
        if (headlineCount != null && headlineCount!! <= 1) {
            return null
        }
        return binding.headlineEffectView2.takeUnless { it.isPlaying || !it.isQueueEmpty() }
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomStateListener>.onRoomIn(roomId, flowStateInfo)
        // Old-room entries are dropped, and the stop followed by play resets both views so they
        // accept new entities.
        entityPriorityQueue.clear()
        stopHeadlineEffect()
        playHeadlineEffect()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super<RoomStateListener>.onRoomLeaved(roomId, flowStateInfo)
    }

    override fun onChannelIn(channelId: Long) {
        super<RoomStateListener>.onChannelIn(channelId)
    }

    override fun onChannelLeave(channelId: Long) {
        super<RoomStateListener>.onChannelLeave(channelId)
    }

    private fun checkAndGoInviteRebate() {
        // true opens the page. null fetches the flag again and opens the page only if the result
        // is true. false does nothing.
        when (isShowInviteRebate) {
            true -> {
                showInviteRebate()
            }
            null -> {
                shareViewModel?.getShareInfo()?.observe(viewLifecycleOwner, Observer {
                    val isShowBoolean =
                        (it as? Result2.Success<ApiResponse<ShowInviteRebateRes>>)?.data?.data?.getShow()
                    if (isShowBoolean == true) {
                        showInviteRebate()
                    }
                })
            }
            else -> {}
        }
    }

    private fun showInviteRebate() {
        val activity = activity ?: return
        Router.createRequest(activity, "/web/full_screen").putExtra(
            "extra_url", WebUrls.inviteUrl
        ).navigate()
    }

    /**
     * @param roomId 房间id
     * @param from 进房来源
     */
    private fun enterRoomClick(roomId: Long, from: String) {
        val activity = activity ?: return
        // The container is hidden before navigating to the room.
        hideContainerImmediately()
        Router.createRequest(activity, "/room")
            .putExtra(
                "extra_enter_room_info",
                EnterRoomInfo(
                    roomId,
                    from
                )
            ).navigate()
    }
    /**
     * Putting an entity with an id already queued replaces the earlier entity under that id. A
     * null id makes the TreeMap throw a NullPointerException, which is logged, and that entity is
     * not queued.
     */
    private fun addHeadline(effectEntity: EffectEntity<out AnimView>) {
        try {
            entityPriorityQueue[effectEntity.id] = effectEntity
        } catch (e: NullPointerException) {
            Logger.error("tag_headline", "addHeadline failed entity: $effectEntity by Exception: ", e)
        }
        // During a pending delayed resume the entity only waits in the queue. Otherwise it is
        // played at once if a view is idle.
        if (!isDelayed) {
            showNextHeadLine()
        }
    }
}
