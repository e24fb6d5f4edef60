/*
 * Callback extending FrameCallback for rocket notifications. Info and rank updates share the
 * RocketUpgradeNotify type, so the method that is called, not the payload, tells them apart.
 */
package rocket.ui

import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUpgradeNotify
import app.rocket.AddRoomRocketCoinsNotify
import com.lanlatix.frame.frame.FrameCallback

interface RocketListener : FrameCallback {

    fun onRocketInfoUpdated(info: RocketUpgradeNotify)

    fun onRocketRankUpdated(rank: RocketUpgradeNotify)

    fun onRocketRewardUpdated(reward: RocketRewardIssueNotify)

    fun onRocketTopUserUpdated(topUser: AddRoomRocketCoinsNotify)
}
