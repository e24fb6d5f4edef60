/*
 * Maps a server error to the wallet type NoAllowDiamondExchangeTime when its code matches
 * NO_ARROW_DIAMOND_EXCHANGE_TIME; any other error comes back unchanged.
 */
package app.recharge

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.NoAllowDiamondExchangeTime

/**
 * 转化兑换钻石错误信息结果
 */
fun ServerError.toDiamondExchangeError(): ServerError {
    return if (serverCode == ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code) {
        NoAllowDiamondExchangeTime()
    } else {
        this
    }
}
