package com.lanlatix.frame.room.data

import app.common.data.ServerError

// 房间不存在
class RoomNoExistError : ServerError()
