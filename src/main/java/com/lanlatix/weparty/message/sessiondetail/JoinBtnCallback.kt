package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.family.data.FamilyInfo
import viewmodel.ToastHelper

/** 点击加入按钮的结果回调 */
private val JoinBtnCallback = { rs: Result2<FamilyInfo> ->
    ToastHelper.showResult(rs)
}
