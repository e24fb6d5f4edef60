package com.lanlatix.frame.room.data

import app.common.data.ServerError

//正在进房中，稍后再试
class RoomJoiningError : ServerError()
