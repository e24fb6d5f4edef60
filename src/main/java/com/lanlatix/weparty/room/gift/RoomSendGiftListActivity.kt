/*
 * Activity that inflates its view binding, sets it as content in onPreCreate and then wires
 * listeners.
 */
package com.lanlatix.weparty.room.gift

import app.common.data.LazyUtils
import app.room.binding.ActivityRoomSendGiftListBinding
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.gift.GiftModule
import gift.presenter.api.GiftDataSource
import kotlin.LazyThreadSafetyMode

class RoomSendGiftListActivity : BaseActivity() {

    /**
     * Inflated on first access with no locking.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRoomSendGiftListBinding.inflate(layoutInflater) }
    /**
     * Created lazily by GiftModule observing this activity; nullable.
     */
    private val _giftViewModel: GiftDataSource? by LazyUtils.lazyUnsynchronized { GiftModule.instance.observeGiftState(this) }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)
        initListeners()
    }
}
