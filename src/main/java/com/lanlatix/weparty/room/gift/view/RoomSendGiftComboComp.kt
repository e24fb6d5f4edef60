/*
 * Drives the room's gift combo button from the gift view model's state. In onPostInit, observers
 * react to sending, to each sent gift and to filter results: a successful filter for a gift that
 * can combo shows the button, and active sending hides it. The last sent gift and its time are
 * stored so that when sending ends the button returns for what remains of its 3000 ms window. Taps
 * on the button go to ComboSession, whose pending param is passed back into the page filter.
 */
package com.lanlatix.weparty.room.gift.view

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import combo.ComboSession
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.view.ComboListener
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import viewmodel.ToastHelper.showFailure

open class RoomSendGiftComboComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) :
    BaseRoomComp(lifecycleOwner), ComboListener {

    /**
     * Can be null; then no observers are registered and onCombo only counts the tap.
     */
    private val giftViewModel by lazyUnsynchronized { GiftModule.instance.observeGiftState(requireHostActivity()) }

    private val comboCreator by lazyUnsynchronized { ComboSession() }

    // Time of the last sent gift and its parameters, used to bring the combo back once sending ends
    private var pendingCombo: Pair<Long, SendGiftParam>? = null

    open val comboView: IDynamicView<SendGiftComboView> by lazyUnsynchronized {
        // The view starts hidden and reports taps and hiding to this component.
        object : IDynamicView<SendGiftComboView>(dynamicLayers, R.id.id_chat_room_gift_combo_view) {
            override fun bindView(view: SendGiftComboView) {
                view.visibility = View.GONE
                view.setOnSendGiftComboListener(this@RoomSendGiftComboComp)
            }
        }
    }

    // The combo view stays visible for 3 seconds by default
    private fun showCombo(param: SendGiftParam, duration: Long = 3000L) {
        // Starting only when no session is active keeps repeated shows counting in the same
        // session instead of restarting it.
        if (!comboCreator.isActive()) {
            comboCreator.start(param)
        }
        comboView.show()
        comboView.withView {
            // The shown count is the per-recipient count times the number of recipients, so 2
            // gifts to 3 users shows 6.
            it.showCombo(param.count * param.toUidSet.size, duration)
        }
    }

    private fun hideCombo() {
        comboView.hide()
    }

    override fun onPostInit() {
        super.onPostInit()
        giftViewModel?.apply {
            sendingState.observePending(viewLifecycleOwner) { isSending ->
                if (isSending) {
                    hideCombo()
                } else {
                    // Show the combo again for the rest of its display time
                    pendingCombo?.let { data ->
                        val param = data.second
                        // A fruit gift never brings the combo back.
                        if (param.gift?.isFruitGift == true) {
                            hideCombo()
                            return@observePending
                        }
                        // If sending ended 1200 ms after the gift was stored, the combo shows for
                        // 1800 ms more; once 3000 ms or more have passed, it stays hidden.
                        val diff = SystemClock.elapsedRealtime() - data.first
                        if (diff < 3000L) {
                            showCombo(param, 3000L - diff)
                        }
                    }
                }
            }
            giftSendState.observePending(viewLifecycleOwner) { param ->
                pendingCombo = SystemClock.elapsedRealtime() to param
            }
            giftFilterState.observePending(viewLifecycleOwner) { param ->
                val result = param.res
                if (result is Result.Success) {
                    if (param.gift?.isFruitGift == true) {
                        hideCombo()
                        return@observePending
                    }
                    // A null sending value also skips showing.
                    if (sendingState.value == false && param.gift?.canCombo() == true) {
                        showCombo(param)
                    }
                } else if (result is Result.Failure) {
                    if (sendingState.value == false) {
                        result.showFailure()
                        val error = result.error
                        // Only these two errors hide the combo; other failures just show the
                        // message.
                        if (error is CurrencyNotSufficientError || error is GiftTodayCoinConsumeLimitedError) {
                            hideCombo()
                        }
                    }
                }
            }
        }
    }

    override fun onCombo() {
        // When the session has no pending param, the tap is counted but no new filter request is
        // made.
        comboCreator.addCombo()
        (comboCreator.pendingParam ?: return).also {
            giftViewModel?.setGiftPageFilter(it)
        }
    }

    override fun onComboHide() {
        // Resetting on hide means the next showCombo starts a fresh session.
        comboCreator.reset()
    }
}
