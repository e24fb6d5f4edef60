/*
 * Shows in-room gift sends as rows in a vertically auto-rolling list. Notifications from the gift
 * view model must pass the scene check in observeViewModel and the visibility check in
 * handleSendGiftNotify. Combo-capable gifts then go to ComboGiftCounter, which holds this
 * component as its callback, while the rest become items at once. Both paths end in fillGiftInfo,
 * which attaches sender and receiver profiles before the items join the gifts list and the roll
 * starts.
 */
package com.lanlatix.weparty.zalvovo.gift.comp

import activity.intToInt
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.LazyUtils
import app.common.data.Result2
import app.gift.roll.GiftDiffCallback
import app.gift.roll.GiftRollAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.combo.ComboGiftCallback
import com.lanlatix.weparty.module.gift.combo.ComboGiftCounter
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromSendBatch
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

class SendGiftComp(lifecycleOwner: LifecycleOwner, sendGiftsRollRv: AutoRollRecycleView) :
    ViewComponent(lifecycleOwner),
    ComboGiftCallback {

    private val rollRecycleView: AutoRollRecycleView = sendGiftsRollRv

    /**
     * Resolved on first use; a null view model means observeViewModel subscribes to nothing.
     */
    private val giftViewModel = LazyUtils.lazyUnsynchronized { GiftModule.observeGiftState(viewModelStoreOwner) }
    /**
     * Resolved on first use; when null, fillGiftInfo passes items on without profiles.
     */
    private val profileViewModel = LazyUtils.lazyUnsynchronized { ProfileModule.observeDecorState(viewModelStoreOwner) }
    private val adapter = LazyUtils.lazyUnsynchronized { MultiTypeListAdapter<SendGiftItem>(GiftDiffCallback()) }
    /**
     * Shared by both display paths: each batch is appended here and the whole list is submitted to
     * the adapter.
     */
    private val gifts = arrayListOf<SendGiftItem>()

    /**
     * The counter reports finished combos back through onGiftsUpdated on this component.
     */
    private val comboCounter = ComboGiftCounter(ComboGiftCallback@ this)
    override fun onCreate() {
        super.onCreate()
        setupRollView()
        observeViewModel()
    }

    private fun handleSendGiftNotify(notify: SendGiftNotify) {
        // Gifts not visible to the user are dropped before any counting or display.
        if (!notify.giftInfo.isVisibleToUser()) return

        val userInfoList = mutableListOf<UserInfo>().apply {
            for (toUid in notify.toUidSet) {
                notify.notifyUserInfo?.get(toUid)?.let { userInfo ->
                    add(userInfo).also { it }
                }
            }
        }

        // Combo gifts are handed to the counter and reach the list later through onGiftsUpdated;
        // others are expanded into items and shown at once.
        if (notify.giftInfo.canCombo()) {
            comboCounter.handleComboNotify(notify)
        } else {
            this@SendGiftComp.fillGiftInfo(notify.toGiftItemsFromSendBatch()) { result ->
                gifts.addAll(result)
                adapter.value.submitList(gifts)
                rollRecycleView.setVisible()
                rollRecycleView.startAutoRoll()
            }
        }
    }

    private fun setupRollView() {
        rollRecycleView.rollDistancePx = intToInt(28)
        rollRecycleView.setLayoutManager(LinearLayoutManager(rollRecycleView.context, LinearLayoutManager.VERTICAL, false))
        adapter.value.register(SendGiftItem::class.java, GiftRollAdapter())
        rollRecycleView.setAdapter(adapter.value)
    }

    private fun observeViewModel() {
        giftViewModel.value?.sendGiftNotify?.observe(viewLifecycleOwner, Observer {
            // Only notifications sent from inside the room are shown
            if (it.giftScene != FromScene.IN_ROOM.scene) {
                return@Observer
            }
            handleSendGiftNotify(it)
        })
    }

    override fun onGiftsUpdated(giftItems: List<SendGiftItem>) {
        // Combo results are discarded once the host is no longer valid.
        if (isHostInvalid) return

        this@SendGiftComp.fillGiftInfo(giftItems) { result ->
            gifts.addAll(result)
            adapter.value.submitList(gifts)
            rollRecycleView.setVisible()
            rollRecycleView.startAutoRoll()
        }
    }

    fun fillGiftInfo(giftItems: List<SendGiftItem>, block: (List<SendGiftItem>) -> Unit) {
        // A set, so repeated uids are requested once: items 1→2 and 1→3 ask for {1, 2, 3}.
        val uids = mutableSetOf<Long>().apply {
            giftItems.forEach {
                add(it.fromUid)
                add(it.toUid)
            }
        }
        profileViewModel.value?.getUsersInfoByUid(uids, true, null)?.observe(viewLifecycleOwner) { result ->
            val userInfos = (result as? Result2.Success)?.data
            giftItems.forEach {
                it.fromUserInfo = userInfos?.get(it.fromUid)
                it.toUserInfo = userInfos?.get(it.toUid)
            }
            // Runs on each emission of the lookup's LiveData, not just the first.
            block.invoke(giftItems)
        } ?: run {
            block.invoke(giftItems)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending combo counting when the component is destroyed.
        comboCounter.cancel()
    }
}
