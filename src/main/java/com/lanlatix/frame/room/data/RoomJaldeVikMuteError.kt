package com.lanlatix.frame.room.data

import app.common.data.ServerError

//用户已经是静音麦
class RoomJaldeVikMuteError : ServerError()
