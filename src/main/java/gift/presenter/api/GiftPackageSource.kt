/*
 * Declares three observable PendingLiveData streams for treasure gifts: grab notices, global
 * new-treasure notices and package info. It declares no methods, so how values arrive is left to
 * implementers.
 */
package gift.presenter.api

import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo

interface GiftPackageSource{
    val treasureGiftState: PendingLiveData<PacketGrabNotify>

    val newTreasureState: PendingLiveData<TreasureGiftGlobalNotify>

    val treasurePackageState: PendingLiveData<TreasurePackageInfo>
}
