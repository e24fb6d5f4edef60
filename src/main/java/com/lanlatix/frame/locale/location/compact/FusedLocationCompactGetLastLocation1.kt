/*
 * Turns a nullable last-known location into callback events: null is reported through
 * onLocationStatusChanged as a LocationNullError, and any other location goes to
 * onLocationChanged.
 */
package com.lanlatix.frame.locale.location.compact

import android.location.Location
import com.lanlatix.frame.locale.location.LocationCallback
import com.lanlatix.frame.locale.location.constant.LocationNullError

internal class FusedLocationCompactGetLastLocation1(private val callback: LocationCallback) :
  (Location?) -> Unit {
  override fun invoke(location: Location?) {
    if (location == null) {
      callback.onLocationStatusChanged(LocationNullError())
    } else {
      callback.onLocationChanged(location)
    }
  }
}
