/*
 * The ServerError subtype sent through onLocationStatusChanged when the last-known location
 * handler receives null.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.data.ServerError

class LocationNullError : ServerError()
