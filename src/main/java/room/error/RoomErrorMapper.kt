/*
 * Converts a server error from a join-room attempt into a room-specific error type chosen by its
 * server code. Errors with unrecognised codes come back unchanged.
 */
package room.error

import app.common.data.ServerError
import app.room.api2.JoinRoomRes
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.weparty.room.sdk.data.RoomJoinBanError
import com.lanlatix.weparty.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinNotSameRegionError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdRetryLimitError
import com.lanlatix.weparty.room.sdk.data.RoomVipLevelNotEnoughError
import com.lanlatix.weparty.room.sdk.data.RoomVipMicLimitError

object RoomErrorMapper {
    fun mapServerError(error: ServerError): ServerError {
        // A safe cast, so data is null when the payload is not a JoinRoomRes.
        val data = error.data as? JoinRoomRes
        return when (error.serverCode) {
            ServerCode.NO_PERMISSION.code -> RoomJoinBanError()
            // A password failure whose payload is missing or of another type reports 0 tries, for
            // example.
            ServerCode.ROOM_PASSWORD_VERIFY_FAILED.code -> RoomJoinPwdError(data?.passwordTryCount ?: 0)
            ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE.code -> RoomJoinPwdRetryLimitError()
            ServerCode.ROOM_JOIN_NEED_PASSWORD.code -> RoomJoinNeedPwdError()
            ServerCode.VIP_MIC_LIMIT.code -> RoomVipMicLimitError()
            ServerCode.INVALID_ROOM_ID.code -> RoomJoinNotSameRegionError()
            ServerCode.LEVEL_NOT_ENOUGH_VIP_ENTER_ROOM_FORBID.code -> RoomVipLevelNotEnoughError()
            ServerCode.GAME_COIN_NOT_ENOUGH.code -> GameCoinNotSufficientError()
            else -> error
        }.apply {
            // Copies the original code onto the new error so callers can still branch on it. For
            // the fallback branch this reassigns the same value.
            serverCode = error.serverCode
        }
    }
}
