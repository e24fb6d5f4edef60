package com.lanlatix.frame.room.data

import app.common.data.ServerError

//房间状态变化请稍后再试
class RoomStateChangeError : ServerError()
