/*
 * Turns a generic ServerError into a specific error type by matching its server code; an unmatched
 * code returns the same error object. mapErrorWithInfo differs from mapError in four ways. It
 * forwards the optional GiftInfo to GiftCustomTimesLimitError and GiftSendCountLimitError. It
 * handles OP_USER_LIMIT. It maps COIN_CONSUME_TOO_MUCH_TODAY to a coin error rather than a diamond
 * error. It has no LOTTERY_ALREADY_STARTED branch.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.data.ServerError

fun mapError(error: ServerError): ServerError {
    // Only the limit-time and lottery branches keep the server message. Every other mapped branch
    // builds a new error without it.
    return when (error.serverCode) {
        ServerCode.VIP_GIFT_LIMIT.code -> {
            GiftSendVipGiftError()
        }

        ServerCode.GIFT_INVALID.code -> {
            GiftInvalidError()
        }

        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }

        ServerCode.OP_COUNT_LIMIT.code -> {
            GiftCustomTimesLimitError()
        }

        ServerCode.COIN_CONSUME_TOO_MUCH_TODAY.code -> {
            GiftTodayDiamondConsumeLimitedError()
        }

        ServerCode.LIMIT_TIME_GIFT_INVALID.code -> {
            LimitTimeGiftInvalidError(error.msg)
        }

        ServerCode.LOTTERY_ALREADY_STARTED.code -> {
            LotteryAlreadyStartedError(error.msg)
        }

        else -> error
    }
}

fun mapErrorWithInfo(
    error: ServerError,
    info: GiftInfo? = null
): ServerError {
    // A null info, which is the default, is passed on unchanged to the two count-limit errors.
    return when (error.serverCode) {
        ServerCode.VIP_GIFT_LIMIT.code -> {
            GiftSendVipGiftError()
        }

        ServerCode.GIFT_INVALID.code -> {
            GiftInvalidError()
        }

        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }

        ServerCode.OP_COUNT_LIMIT.code -> {
            GiftCustomTimesLimitError(info)
        }

        ServerCode.OP_USER_LIMIT.code -> {
            GiftSendCountLimitError(info)
        }

        ServerCode.COIN_CONSUME_TOO_MUCH_TODAY.code -> {
            GiftTodayCoinConsumeLimitedError()
        }

        ServerCode.LIMIT_TIME_GIFT_INVALID.code -> {
            LimitTimeGiftInvalidError(error.msg)
        }

        else -> error
    }
}
