package app.couple.callback

import com.lanlatix.weparty.module.store.data.GiftGoodsInfo

interface RingPreviewCallback {
    /**
     * Receives the whole GiftGoodsInfo, not just an identifier.
     */
    fun onClickRingPreview(giftInfo: GiftGoodsInfo)
}
