/*
 * Turns a generic server error into a family-specific or currency error type chosen by its server
 * code, so callers can react by type. Codes not listed here are returned as the same error object.
 */
package app.family.error

import app.common.data.ServerError
import com.lanlatix.weparty.family.constant.FamilyAlreadyHadError
import com.lanlatix.weparty.family.constant.FamilyDuplicateNameError
import com.lanlatix.weparty.family.constant.FamilyLevelLimitError
import com.lanlatix.weparty.family.constant.FamilyMemberLimitError
import com.lanlatix.weparty.family.constant.InvalidParamError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

/**
 * @Description: 家族错误映射
 */
object FamilyErrorMapper {
    /**
     * 处理[ServerError]中的error code，返回一个恰当的[ServerError]
     */
    fun mapError(error: ServerError): ServerError {
        // Matching uses only the numeric code. Each new error object is created without passing in
        // the original error.
        return when (error.serverCode) {
            ServerCode.NO_EXIST.code -> NotExistFamilyError()
            ServerCode.FAMILY_ALREADY_HAD.code -> FamilyAlreadyHadError()
            ServerCode.FAMILY_MEMBER_OVER_LIMIT.code -> FamilyMemberLimitError()
            ServerCode.FAMILY_DUPLICATE_NAME.code -> FamilyDuplicateNameError()
            ServerCode.FAMILY_LEVEL_LIMIT.code -> FamilyLevelLimitError()
            ServerCode.INVALID_PARAM.code -> InvalidParamError()
            ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
            else -> error
        }
    }
}
