/*
 * Callbacks for the preview, send and buy actions on one store goods entry.
 */
package store.callback

import com.lanlatix.weparty.store.data.StoreGoodsInfo

interface StoreGoodsActionListener {
    fun onPreviewClick(goodsInfo: StoreGoodsInfo)

    fun onSendClick(goodsInfo: StoreGoodsInfo)

    fun onBuyClick(goodsInfo: StoreGoodsInfo)
}
