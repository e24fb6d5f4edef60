package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.wallet.export.R

/**
 * 不允许兑换钻石
 */
class NoAllowDiamondExchangeTime : BaseServiceException(AabViewUtil.getString(R.string.wallet_no_allow_diamond_exchange_time))
