package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.weparty.operation.newusergift.data.NewUserGiftData

/**
 * 显示新用户礼包的事件
 * */
data class ShowNewUserGiftAction(val data: NewUserGiftData)
