package com.lanlatix.weparty.wallet.data

import exception.BaseServiceException

/**
 * 充值套餐为空
 */
class RechargeListEmptyError : BaseServiceException()
