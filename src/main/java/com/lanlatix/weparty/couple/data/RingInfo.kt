/*
 * Builds the Parcelable ring model from two goods types, GiftGoodsInfo and StoreGoodsInfo, through
 * static companion converters. Each converter copies price, id, media URLs and background colour.
 * It reads the ring title and description from parseRingDesc in the current language code. Neither
 * converter sets inUserPackage, so it stays null until a caller assigns it.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcelable
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class RingInfo(
    var goldCoins: Int,
    var id: Int,
    var dynamicPreviewUrl: String,
    var resUrl: String,
    var ringTitle: String,
    var ringDesc: String,
    var currencyType: Int,
    var bgColor: String? = null,
    /** Whether the ring is already in the user's package (null when not known). */
    var inUserPackage: Boolean? = null
) : Parcelable {

    companion object{
        /**
         * The gift converter fixes currencyType at 1 and takes the gift's img as resUrl. If
         * languageManager, parseRingDesc or the localized string is null, the title and
         * description become empty strings rather than null.
         */
        @JvmStatic
        fun giftGoodsInfoToRingInfo(giftGoodsInfo: GiftGoodsInfo): RingInfo{
            return with(giftGoodsInfo) {
                RingInfo(
                    goldCoins = goldCoins,
                    id = goodsId,
                    dynamicPreviewUrl = dynamicResourceUrl,
                    resUrl = img,
                    bgColor = extraConfig?.bgColor,
                    ringTitle = parseRingDesc?.title()?.getString(languageManager()?.languageCode().orEmpty()).orEmpty(),
                    ringDesc = parseRingDesc?.desc()?.getString(languageManager()?.languageCode().orEmpty()).orEmpty(),
                    currencyType = 1
                )
            }
        }

        /**
         * Unlike the gift converter, this one crosses the URLs: the store item's resUrl becomes
         * dynamicPreviewUrl and its previewUrl becomes resUrl. It also copies currencyType from
         * the store item instead of fixing it, and converts the id with toInt.
         */
        @JvmStatic
        fun storeGoodsInfoToRingInfo(storeGoodsInfo: StoreGoodsInfo): RingInfo{
            return with(storeGoodsInfo) {
                RingInfo(
                    goldCoins = goldCoins,
                    id = id.toInt(),
                    dynamicPreviewUrl = resUrl,
                    resUrl = previewUrl,
                    ringTitle = parseRingDesc?.title()?.getString(languageManager()?.languageCode().orEmpty()).orEmpty(),
                    ringDesc = parseRingDesc?.desc()?.getString(languageManager()?.languageCode().orEmpty()).orEmpty(),
                    currencyType = currencyType,
                    bgColor = extraConfig?.bgColor
                )
            }
        }
    }

}
