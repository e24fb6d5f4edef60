/*
 * Holds one location, and each call with a callback passes that stored location to the callback's
 * onLocationChanged.
 */
package com.lanlatix.frame.locale.location.compact

import android.location.Location
import com.lanlatix.frame.locale.location.LocationCallback

internal class FusedLocationCompactOnLocationResult1(private val newestLocation: Location) :
  (LocationCallback) -> Unit {
  override fun invoke(cb: LocationCallback) {
    cb.onLocationChanged(newestLocation)
  }
}
