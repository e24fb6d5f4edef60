/*
 * A ServerError subtype with no added state; callers match on its class to handle this case.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.data.ServerError

class LocationUnAvailableError : ServerError()
