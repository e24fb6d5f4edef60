/*
 * Obtains the device location from the fused location provider on behalf of a FragmentActivity,
 * after a permission check, and reports it to a LocationResultListener. getLastLocation asks once
 * for the cached last fix. getNewLocation adds a one-shot listener to callbacks, starts
 * high-accuracy updates with this object as the LocationCallback, and posts a timeout. Whichever
 * comes first (a fix, an unavailability error or the timeout) removes that listener and stops the
 * updates. Both paths share one lazily created client.
 */
package com.lanlatix.frame.locale.location

import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.locale.location.constant.LocationCancelError
import com.lanlatix.frame.locale.location.constant.LocationFailedError
import com.lanlatix.frame.locale.location.constant.LocationNullError
import com.lanlatix.frame.locale.location.constant.LocationTimeoutError
import com.lanlatix.frame.locale.location.constant.LocationUnAvailableError
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import errors.BaseServiceException
import observable.ObservableList

/**
 * 获取当前位置的管理类，如果没有获取到权限，需要申请定位权限
 *
 */
class LocationManager : LocationCallback(), LifecycleObserver {

    /**
     * Listeners waiting on the update stream. Both LocationCallback overrides dispatch to every
     * entry, and each listener added by getNewLocation removes itself after its first event.
     */
    private val callbacks = ObservableList<LocationResultListener>()
    private var activity: FragmentActivity? = null
    /**
     * Created on first use by either getter. removeLocationUpdates does nothing while this is
     * still null.
     */
    private var locationClient: FusedLocationProviderClient? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the lifecycle registration and the activity reference are cleared here. Pending
        // updates and timeouts are ended by the listeners that getNewLocation creates.
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        // Only loss of availability is reported. A pending getNewLocation listener treats it as
        // final and stops updates.
        if (!locationAvailability.isLocationAvailable) {
            callbacks.dispatch {
                it.onError(LocationUnAvailableError())
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // A batch can hold several fixes, and only the newest one is passed on. An empty batch is
        // ignored.
        val location = locationResult.locations.lastOrNull()
        if (location != null) {
            callbacks.dispatch {
                it.onLocation(location)
            }
        }
    }

    /**
     * A null result becomes LocationNullError, a failed task wraps its cause in
     * LocationFailedError, and a cancelled task becomes LocationCancelError.
     */
    internal fun getLastLocation(activity: FragmentActivity, listener: LocationResultListener) {
        activity.checkLocationPermission { granted ->
            if (granted) {
                // locationClient is created on first use and reused afterwards.
                val client = locationClient ?: LocationServices.getFusedLocationProviderClient(activity).also { locationClient = it }
                client.lastLocation.addOnSuccessListener { location: Location? ->
                    if (location == null) {
                        listener.onError(LocationNullError())
                    } else {
                        listener.onLocation(location)
                    }
                }.addOnFailureListener {
                    listener.onError(LocationFailedError(it))
                }.addOnCanceledListener {
                    listener.onError(LocationCancelError())
                }
            } else {
                listener.onError(PermissionNoGrantError())
            }
        }
    }

    internal fun getNewLocation(activity: FragmentActivity, listener: LocationResultListener) {
        activity.checkLocationPermission { granted ->
            if (granted) {
                // This is declared before realListener so its callbacks can cancel the timeout. It
                // is assigned below, before updates are requested, so it is set by the time any
                // result arrives.
                var timeoutRunnable: Runnable? = null
                // 收到一次结果后移除自身并停止定位
                val realListener = object : LocationResultListener {
                    override fun onLocation(location: Location) {
                        // Cancelling the timeout first keeps a late timeout from reporting an
                        // error after success.
                        timeoutRunnable?.let { removeCallback(it) }
                        callbacks.remove(this)
                        removeLocationUpdates()
                        listener.onLocation(location)
                    }

                    override fun onError(error: BaseServiceException) {
                        timeoutRunnable?.let { removeCallback(it) }
                        callbacks.remove(this)
                        removeLocationUpdates()
                        listener.onError(error)
                    }
                }
                callbacks.add(realListener)
                // Does the same cleanup as realListener but reports LocationTimeoutError. Removing
                // realListener means later fixes are not delivered to the caller.
                timeoutRunnable = Runnable {
                    callbacks.remove(realListener)
                    removeLocationUpdates()
                    listener.onError(LocationTimeoutError())
                }
                // 设置位置请求定位的超时时间
                postDelayed(timeoutRunnable, LOCATION_TIMEOUT)
                val locationRequest: LocationRequest =
                    LocationRequest.create().apply {
                        // Asks for a fix every 5000 ms. Only the first delivered fix is used
                        // before updates stop.
                        interval = 5000
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    }
                val client = locationClient ?: LocationServices.getFusedLocationProviderClient(activity).also { locationClient = it }
                // The results and the dispatch to the listeners run on the main looper.
                client.requestLocationUpdates(locationRequest, this@LocationManager, Looper.getMainLooper())
            } else {
                listener.onError(PermissionNoGrantError())
            }
        }
    }

    /**
     * 取消定位
     */
    private fun removeLocationUpdates() {
        locationClient?.removeLocationUpdates(this)
    }

    private companion object {
        /**
         * 15 × 1000 ms = 15 seconds before getNewLocation gives up.
         */
        const val LOCATION_TIMEOUT = 15 * 1000L
    }
}
