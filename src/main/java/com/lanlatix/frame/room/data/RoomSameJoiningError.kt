package com.lanlatix.frame.room.data

import app.common.data.ServerError

//重复进房
class RoomSameJoiningError : ServerError()
