package com.lanlatix.weparty.deviceidservice

import com.lanlatix.frame.deviceid.DeviceIdService
import com.lanlatix.frame.deviceid.DeviceIdSource

/**
 * The app's device id service (App.deviceIdService): the frame's DeviceIdService on the app's
 * server calls and caches (DeviceIdServiceConfig).
 */
class DeviceIdManager : DeviceIdSource by DeviceIdService(DeviceIdServiceConfig())
