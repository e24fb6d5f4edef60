/*
 * Converts a session between the SessionInfo model and the stored SessionEntity, in both
 * directions. toSessionModel adds the current user's uid, the latest message time and the family
 * id, and stores hidden as 1 or 0. toSessionData drops those extra fields.
 */
package com.lanlatix.weparty.message.sessionlist

import app.message.model.SessionInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import entity.SessionEntity

fun SessionInfo.toSessionModel(): SessionEntity = SessionEntity(
    sessionId = sessionId,
    fromUid = ProfileModule.getCurrentUid(),
    uids = uids,
    readOffsetMsgId = readOffsetMsgId,
    official1V1ReadOffsetMsgId = official1V1ReadOffsetMsgId,
    latestMessageInfo = latestMessageInfo,
    latestMessageTime = latestMessageInfo?.time ?: 0,
    userInfo = userInfo,
    familyId = userInfo?.familyInfo?.familyId,
    hidden = if (hidden) 1 else 0
)

fun SessionEntity.toSessionData(): SessionInfo = SessionInfo(
    sessionId = sessionId,
    uids = uids,
    readOffsetMsgId = readOffsetMsgId,
    official1V1ReadOffsetMsgId = official1V1ReadOffsetMsgId,
    latestMessageInfo = latestMessageInfo,
    userInfo = userInfo,
    hidden = hidden == 1
)
