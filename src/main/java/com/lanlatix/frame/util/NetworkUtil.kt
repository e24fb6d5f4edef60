/*
 * Top-level helpers that report network state through lazily obtained ConnectivityManager and
 * TelephonyManager instances, each cached as null if its lookup throws. registerNetworkReceiver
 * hooks a broadcast receiver to the connectivity action. On each such broadcast it recomputes
 * isNetworkAvailable and passes the result to every listener in the shared SyncList, so listeners
 * hear nothing until that registration call has run. getNetworkType maps the active network to a
 * short label such as wifi or 4g, and getNetworkOperator returns an empty string on any failure.
 */
package com.lanlatix.frame.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.lanlatix.frame.data.collections.SyncList

/**
 * Listeners notified by the broadcast receiver; additions go through addIfAbsent and removals
 * through remove.
 */
private val networkListeners = SyncList<NetworkStateListener>()

private val networkBroadcastReceiver = object : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Other actions are ignored; availability is computed once per broadcast and the same value is
    // handed to every listener.
    if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
      val available = isNetworkAvailable()
      getNetworkListeners().forEach { it.onNetworkStateChanged(available) }
    }
  }
}

fun addNetworkListener(l: NetworkStateListener) {
  networkListeners.addIfAbsent(l)
}

/**
 * Exposes the live shared list itself rather than a snapshot.
 */
fun getNetworkListeners() = networkListeners

/**
 * Resolved on first access; if the lookup or cast throws, the failure is logged and null is
 * cached, so later calls also get null without retrying.
 */
private val connectivityManager: Lazy<ConnectivityManager?> = lazy {
  try {
    AppUtil.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  } catch (e: Exception) {
    Log.e("tag_network_util", "get active network info failed", e)
    null
  }
}

fun getConnectivityManager(): ConnectivityManager? {
  return connectivityManager.value
}

/**
 * Empty string both when no TelephonyManager is available and when reading the operator throws.
 */
fun getNetworkOperator(): String {
  return try {
    getTelephonyManager()?.networkOperator ?: ""
  } catch (e: Exception) {
    ""
  }
}

/**
 * Returns one of wifi, 2g, 3g, 4g, 5g or unknown; unknown covers no active network, a failed
 * lookup, a missing TelephonyManager, an unlisted mobile subtype and any other transport such as
 * ethernet.
 */
fun getNetworkType(): String {

  val info: NetworkInfo? = try {
    getConnectivityManager()?.activeNetworkInfo
  } catch (e: Exception) {
    Log.e("tag_network_util", "get active network info failed", e)
    null
  }

  if (info == null) {
    return "unknown"
  }
  return when {
    info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
    info.type == ConnectivityManager.TYPE_MOBILE -> {
      val tm: TelephonyManager? = getTelephonyManager()
      if (tm == null) {
        return "unknown"
      }
      var networkType = 0
      // From API 24 the TelephonyManager data network type is preferred; if reading it throws,
      // which the log attributes to missing permission, the NetworkInfo subtype is used instead,
      // as it is on older versions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
          networkType = tm.dataNetworkType
        } catch (e: Exception) {
          Log.e("tag_network_util", "do not have permission to get dataNetworkType")
          networkType = info.subtype
        }
      } else {
        networkType = info.subtype
      }
      // For example, a dataNetworkType of NETWORK_TYPE_LTE yields 4g, HSPA yields 3g, and any code
      // not listed falls through to unknown.
      when (networkType) {
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GSM,
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_IDEN -> {
          "2g"
        }
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA,
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_EHRPD -> {
          "3g"
        }
        TelephonyManager.NETWORK_TYPE_IWLAN,
        TelephonyManager.NETWORK_TYPE_LTE,
        19 /* hidden NETWORK_TYPE_LTE_CA */ -> {
          "4g"
        }
        TelephonyManager.NETWORK_TYPE_NR -> {
          "5g"
        }
        else -> {
          "unknown"
        }
      }
    }
    else -> "unknown"
  }
}

/**
 * On API 23 and above, true only when the active network has Wi-Fi, cellular or Ethernet
 * transport; a null network or capabilities returns false at once, while a thrown error is logged
 * and falls through to the NetworkInfo connected check, which is the only path below API 23.
 */
fun isNetworkAvailable(): Boolean {
  val cm = getConnectivityManager()
  if (cm == null) {
    return false
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    try {
      val network = cm.activeNetwork ?: return false
      val capabilities = cm.getNetworkCapabilities(network) ?: return false
      return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
      }
    } catch (e: Throwable) {
      Log.e("tag_network_util", "isNetworkAvailable, e", e)
    }
  }
  val networkInfo = cm.activeNetworkInfo
  return networkInfo != null && networkInfo.isConnected
}

/**
 * Obtained from the application context via AppUtil.app(); like the connectivity manager, a failed
 * lookup is logged and null is cached.
 */
private val telephonyManager: Lazy<TelephonyManager?> = lazy {
  try {
    AppUtil.app().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  } catch (e: Exception) {
    Log.e("tag_network_util", "get active network info failed", e)
    null
  }
}

fun getTelephonyManager(): TelephonyManager? {
  return telephonyManager.value
}

fun removeNetworkListener(l: NetworkStateListener) {
  networkListeners.remove(l)
}

/**
 * Must run before any listener can be told of a change, since this receiver is the only caller of
 * onNetworkStateChanged here.
 */
fun registerNetworkReceiver() {
  AppUtil.app().registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
}
