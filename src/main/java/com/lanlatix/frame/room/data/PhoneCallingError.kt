package com.lanlatix.frame.room.data

import app.common.data.ServerError

//电话业务未结束
class PhoneCallingError : ServerError()
