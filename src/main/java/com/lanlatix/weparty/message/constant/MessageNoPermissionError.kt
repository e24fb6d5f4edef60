/*
 * Permission error carrying the common no-permission string, looked up from resources each time
 * one is constructed.
 */
package com.lanlatix.weparty.message.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class MessageNoPermissionError : ServerError(ResourceUtil.getString(R.string.common_no_permission))
