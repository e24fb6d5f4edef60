package com.lanlatix.frame.room.data

import app.common.data.ServerError

//用户不在房间中
class RoomNoJoinedError : ServerError()
