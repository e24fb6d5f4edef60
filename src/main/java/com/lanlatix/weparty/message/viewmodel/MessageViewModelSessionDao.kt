package com.lanlatix.weparty.message.viewmodel

import app.message.dao.SessionDao
import com.lanlatix.weparty.message.datasource.MessageDatabase

/**
 * One lazy delegate is shared by every MessageViewModel; the first access creates it.
 */
internal val MessageViewModel.sessionDao: SessionDao by lazy {
    MessageDatabase.get().getSessionDao()
}
