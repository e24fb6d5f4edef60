/*
 * Declares suspend operations for visit counts and room visitors, each returning a Result2
 * outcome.
 */
package com.lanlatix.weparty.visitors.manager

import app.badge.visit.VisitInfo
import app.common.data.Result2

/**
 * 个人中心访问相关接口
 */
interface VisitorsService {
    /**
     * 获取用户访问次数信息
     */
    suspend fun getVisitInfo() : Result2<VisitInfo>

    suspend fun getVisitorsByRoom(uid: Long):Result2<Any>
}
