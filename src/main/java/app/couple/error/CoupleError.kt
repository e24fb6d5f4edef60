/*
 * Maps a server error's code to a couple-feature typed error, so callers can branch on the error's
 * class instead of on a numeric code. Codes with no branch fall through, and the same input
 * instance is returned. The trailing apply writes the incoming code onto whichever instance the
 * when picked, including the original.
 */
package app.couple.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.couple.constant.CpProposalIng
import com.lanlatix.weparty.module.couple.constant.IntimacyOverCpError
import com.lanlatix.weparty.module.couple.constant.IntimacyOverFriendError
import com.lanlatix.weparty.module.couple.constant.InviteRepeatError
import com.lanlatix.weparty.module.couple.constant.IsNotFriend
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.module.couple.constant.WaitToAgree
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

fun toCoupleError(error: ServerError): ServerError {
    // Each branch builds a fresh error with a no-argument constructor, so nothing from the input
    // except its code reaches the new object.
    return when (error.serverCode) {
        ServerCode.INTIMACY_OVER_CP.code -> {
            IntimacyOverCpError()
        }

        ServerCode.INTIMACY_OVER_FRIEND.code -> {
            IntimacyOverFriendError()
        }

        ServerCode.INVITE_YOURSELF.code->{
            IntimacyOverFriendError()
        }

        ServerCode.INVITE_REPEAT.code -> {
            InviteRepeatError()
        }

        ServerCode.RESODE_CP_PROPOSAL_ING.code -> {
            CpProposalIng()
        }

        ServerCode.CURRENCY_NOT_ENOUGH.code->{
            CurrencyNotSufficientError()
        }

        ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code->{
            ProtectValNotEnough()
        }
        ServerCode.IS_NOT_FRIEND.code->{
            IsNotFriend()
        }
        ServerCode.WAIT_TO_AGREE.code->{
            WaitToAgree()
        }
        else -> error
        // The typed errors keep the server's code: the proposal cards open the wallet's
        // not-enough dialog by it (CURRENCY_NOT_ENOUGH).
    }.apply { serverCode = error.serverCode }
}
