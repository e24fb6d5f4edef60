package com.lanlatix.weparty.message.manager

import app.message.model.LocalSessionInfo
import app.message.model.SessionInfo

/**
 * A stateless function object that maps a session to its localSessionInfo property, usable
 * wherever a selector lambda is expected.
 */
internal object LocalSessionInfoSelector : (SessionInfo) -> LocalSessionInfo {

    override fun invoke(info: SessionInfo): LocalSessionInfo {
        return info.localSessionInfo
    }
}
