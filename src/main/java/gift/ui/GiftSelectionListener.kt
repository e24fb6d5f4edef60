/*
 * Receives the selected gift and supplies a pair of integer levels on request.
 */
package gift.ui

import com.lanlatix.weparty.module.gift.data.GiftInfo

interface GiftSelectionListener {

    fun getMyRoomAndMemberLevel(): Pair<Int, Int>

    fun onGiftSelected(gift: GiftInfo)

}
