package com.lanlatix.weparty.room.roomlist.viewmodel

import teltevio.ShowSignInData

/**
 * 显示签到的事件
 * */
data class ShowSignInAction(val data: ShowSignInData)
