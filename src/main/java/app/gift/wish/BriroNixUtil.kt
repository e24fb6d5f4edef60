/*
 * Extension that treats two BriroNix wishes as the same by matching gift id, image and status.
 */
package app.gift.wish

import com.lanlatix.weparty.module.operation.brironix.data.BriroNix

fun BriroNix.isSameWish(other: BriroNix): Boolean {
    // Other fields are ignored, so wishes that differ only in other fields still match.
    return giftId == other.giftId && img == other.img && status == other.status
}
