package app.reward.notify

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardNotify

/**
 * 回归奖励通知来源。
 */
interface PlayerBackRewardSource {

    /** 回归奖励信号 */
    val rewardSignal: LiveData<Unit?>

    /** 回归奖励数据 */
    val playerBackRewardLiveData: LiveData<PlayerBackRewardNotify?>
}
