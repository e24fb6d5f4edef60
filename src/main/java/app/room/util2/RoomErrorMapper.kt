/*
 * Turns a generic ServerError into a room-specific error type chosen by its server code. Some of
 * these errors also take a value from the response payload. The when checks the codes top to
 * bottom, and the first match wins. Any code not listed comes back as the same error object.
 */
package app.room.util2

import app.common.data.ServerError
import app.room.api2.CreateRoomRes
import app.room.api2.KickOutRoomRes
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.constant.ApplyOnMicRejectTooMuchError
import com.lanlatix.weparty.room.constant.OPFailedShouldRefreshListError
import com.lanlatix.weparty.room.constant.RoomAlreadyCreate
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.constant.RoomMicFullError
import com.lanlatix.weparty.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.weparty.room.constant.RoomMicOpenFailForUserMuteError

object RoomErrorMapper {
    fun mapServerError(
        error: ServerError
    ): ServerError {
        return when {
            // The room id is null when the payload is missing or is not a CreateRoomRes.
            error.serverCode == ServerCode.ROOM_ALREADY_CREATE.code -> RoomAlreadyCreate(
                (error.data as? CreateRoomRes)?.roomId
            )

            error.serverCode == ServerCode.ROOM_MIC_ONLY_PERMIT_INVITE.code -> RoomMicOnlyPermitInviteError()

            error.serverCode == ServerCode.OP_MIC_OPEN_FAIL_FOR_USER_MUTE.code -> RoomMicOpenFailForUserMuteError()

            // The VIP level falls back to 0 when the payload is not a KickOutRoomRes or carries no
            // level.
            error.serverCode == ServerCode.CANT_KICK_ANTIKICK_VIP.code -> RoomCantKickAntiKickError(
                (error.data as? KickOutRoomRes)?.kickUserVipLevel ?: 0
            )

            error.serverCode == ServerCode.ROOM_MIC_UNABLE.code -> RoomMicFullError()

            error.serverCode == ServerCode.ON_MIC_APPLY_REJECT_TOO_MUCH.code -> ApplyOnMicRejectTooMuchError()

            error.serverCode == ServerCode.OP_FAIL_SHOULD_REFRESH_LIST.code -> OPFailedShouldRefreshListError()

            error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()

            else -> error
        }
    }
}
