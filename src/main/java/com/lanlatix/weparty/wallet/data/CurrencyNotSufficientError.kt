package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.wallet.export.R

/**
 * 货币不足
 */
class CurrencyNotSufficientError : BaseServiceException(AabViewUtil.getString(R.string.wallet_gold_coin_not_enough))
