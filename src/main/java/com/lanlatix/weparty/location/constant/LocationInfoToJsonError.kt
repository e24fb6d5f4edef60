/*
 * Declares a ServerError subtype with no added state, told apart only by its type.
 */
package com.lanlatix.weparty.location.constant

import app.common.data.ServerError

class LocationInfoToJsonError : ServerError()
