package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 集合元素添加，但元素已存在
 */
class CommonCollectionElementAddExistError: ServerError()
