/*
 * Declares an empty ServerError subclass that callers can tell apart by its type.
 */
package com.lanlatix.weparty.attribution.data

import app.common.data.ServerError

class DeviceIdGetError : ServerError()
