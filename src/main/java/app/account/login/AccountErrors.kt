/*
 * Converts server login failures into account-specific error objects, and turns report reasons and
 * ban lengths into localized text. toAccountError is the entry point. It switches on the server
 * code, and for a ban it reads the reason and expiry from the attached LoginResult, passing them
 * through toReportReasonText and formatBanDuration. handleLoginResult then routes a failure to
 * either the ban tip or a generic failure toast, depending on whether its error is the banned
 * type.
 */
package app.account.login

import app.common.data.Result2
import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.constant.AccountBannedError
import com.lanlatix.weparty.account.constant.AccountInvalidVerifyCodeError
import com.lanlatix.weparty.account.constant.AccountLoginRegisterLimitError
import com.lanlatix.weparty.account.constant.AccountLoginWithInvalidDeviceIdError
import com.lanlatix.weparty.account.constant.AccountLoginWithVirtualApkError
import com.lanlatix.weparty.account.constant.AccountNoRegisterError
import com.lanlatix.weparty.account.constant.AccountPasswordError
import com.lanlatix.weparty.account.constant.AccountPasswordFrequentlyError
import com.lanlatix.weparty.account.constant.AccountServerAuthError
import com.lanlatix.weparty.account.constant.AccountServerExceptionError
import com.lanlatix.weparty.account.constant.AccountServerOpError
import com.lanlatix.weparty.account.constant.AccountVerifyCodeLimitError
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import viewmodel.ToastHelper
import kotlin.math.ceil

/**
 * Maps login failures to the account errors and formats ban texts.
 */
object AccountErrors {
    /** 举报原因转文本 */
    fun toReportReasonText(str: String?): String {
        // A null, non-numeric or unmatched reason falls through to the generic other text; for
        // example "abc" gives null from toIntOrNull and lands in the else branch.
        return when (str?.toIntOrNull()) {
            ReportReason.PORN.value -> {
                R.string.common_porn
            }
            ReportReason.VIOLENCE.value -> {
                R.string.common_violence
            }
            ReportReason.MALICIOUS_INSULTS.value -> {
                R.string.common_malicious_insults
            }
            ReportReason.ADS.value -> {
                R.string.common_ads
            }
            ReportReason.SWINDLE.value -> {
                R.string.common_fraud
            }
            ReportReason.HARASSMENT.value -> {
                R.string.common_harassment
            }
            else -> {
                R.string.common_other
            }
        }.let { ResourceUtil.getString(it) }
    }

    /**
     * Rounds a ban length in milliseconds up to whole hours; a zero or negative length formats the
     * fixed value 9999999 instead of a computed count.
     */
    fun formatBanDuration(banDuration: Long): String {
        return if (banDuration <= 0) {
            ResourceUtil.getString(R.string.common_hours, 9999999.toString())
        } else {
            // Example: 5,400,000 ms divides to 1.5 hours, which ceil turns into 2, so any partial
            // hour counts as a full one.
            val hours = ceil(banDuration.toFloat() / 3600000).toInt()
            ResourceUtil.getString(R.string.common_hours, hours)
        }
    }

    fun toAccountError(error: ServerError): ServerError {
        // The as? cast leaves loginResult null when the payload is absent or of another type, so a
        // ban then shows the other reason and the non-positive duration text.
        val loginResult = error.data as? LoginResult
        val errorCode = error.serverCode
        return when (errorCode) {
            ServerCode.LOGIN_REGISTER_LIMIT.code -> {
                AccountLoginRegisterLimitError()
            }
            ServerCode.USER_BANNED.code -> {
                // expire is multiplied by 1000 before formatting, so it is treated as seconds; a
                // missing expire becomes 0 and takes the non-positive path in formatBanDuration.
                AccountBannedError(
                    banReason = toReportReasonText(loginResult?.reason), banDuration = formatBanDuration(
                        (loginResult?.expire ?: 0) * 1000
                    )
                )
            }
            ServerCode.TOKEN_EXPIRE.code -> {
                AccountServerAuthError()
            }
            ServerCode.COMMON_OP_ERROR.code -> {
                AccountServerOpError()
            }
            ServerCode.SERVER_EXCEPTION.code -> {
                AccountServerExceptionError()
            }
            ServerCode.NOT_REGISTER.code -> {
                AccountNoRegisterError()
            }
            ServerCode.INVALID_VERIFY_CODE.code -> {
                AccountInvalidVerifyCodeError()
            }
            ServerCode.PASSWORD_ERROR.code -> {
                AccountPasswordError()
            }
            ServerCode.PASSWORD_ERROR_TOO_FREQUENTLY.code -> {
                AccountPasswordFrequentlyError()
            }
            ServerCode.VERIFY_CODE_LIMIT.code -> {
                AccountVerifyCodeLimitError()
            }
            ServerCode.LOGIN_WITH_INVALID_DEVICE_ID.code -> {
                AccountLoginWithInvalidDeviceIdError()
            }
            ServerCode.LOGIN_WITH_VIRTUAL_APK.code -> {
                AccountLoginWithVirtualApkError()
            }
            else -> {
                // Unmapped codes keep the server's message and code, but get the generic
                // login-failed text when the message is empty; the original data payload is not
                // carried into the new error.
                ServerError(error.msg.ifEmpty {
                    ResourceUtil.getString(com.lanlatix.weparty.account.R.string.account_login_common_failed)
                }, error.serverCode)
            }
        }
    }

    fun handleLoginResult(rlt: Result2.Failure) {
        val error = rlt.error
        // Only errors already converted to AccountBannedError, as toAccountError produces for the
        // banned code, reach the ban tip; every other failure goes to the standard toast.
        if (error is AccountBannedError) {
            banManager.showBannerAccountTip(error.msg)
        } else {
            ToastHelper.showFailure(rlt)
        }
    }
}
