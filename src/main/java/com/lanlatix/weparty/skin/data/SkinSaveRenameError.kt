package com.lanlatix.weparty.skin.data

import app.common.data.ServerError

/**
 * 皮肤保存或重命名错误
 */
class SkinSaveRenameError(override val exception: Throwable?) : ServerError(exception = exception)
