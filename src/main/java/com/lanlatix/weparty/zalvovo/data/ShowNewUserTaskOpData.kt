package com.lanlatix.weparty.zalvovo.data

/**
 * The game showed its new-user task guide; the app does not offer it again (it carries no data).
 */
class ShowNewUserTaskOpData : GameToNativeOpData()
