package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * 当前房间麦位仅允许邀请上麦
 */
class RoomMicOnlyPermitInviteError : ServerError(ResourceUtil.getString(R.string.room_mic_only_permit_invite))
