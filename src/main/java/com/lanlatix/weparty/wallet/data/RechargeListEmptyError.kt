package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException

/**
 * 充值套餐为空
 */
class RechargeListEmptyError : BaseServiceException()
