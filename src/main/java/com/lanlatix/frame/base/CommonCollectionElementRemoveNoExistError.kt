package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 集合元素移除，元素不在集合中
 */
class CommonCollectionElementRemoveNoExistError: ServerError()
