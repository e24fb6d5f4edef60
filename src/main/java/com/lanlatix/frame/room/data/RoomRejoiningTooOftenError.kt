package com.lanlatix.frame.room.data

import app.common.data.ServerError

//进房太多次，稍后再试
class RoomRejoiningTooOftenError : ServerError()
