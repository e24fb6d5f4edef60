/*
 * Server error built with only the base class's default constructor arguments.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError

class CommonFunctionNoOpenError : ServerError()
