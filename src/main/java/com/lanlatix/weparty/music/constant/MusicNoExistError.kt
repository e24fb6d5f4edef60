package com.lanlatix.weparty.music.constant

import app.common.data.ServerError

/**
 * 音乐不存在
 */
class MusicNoExistError : ServerError()
