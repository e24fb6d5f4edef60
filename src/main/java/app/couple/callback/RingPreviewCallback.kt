/*
 * Receives a tap on a ring preview, together with that ring's GiftGoodsInfo.
 */
package app.couple.callback

import com.lanlatix.weparty.store.data.GiftGoodsInfo

interface RingPreviewCallback {
    fun onClickRingPreview(giftInfo: GiftGoodsInfo)
}
