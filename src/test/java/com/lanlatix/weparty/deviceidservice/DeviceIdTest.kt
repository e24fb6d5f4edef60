package com.lanlatix.weparty.deviceidservice

import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device's id: a fresh install holds none, so the app asks the server for one
 * (account/updateDeviceId), keeps the answer and signs in with it as the login's device.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aFreshInstallGetsItsDeviceIdFromTheServerAndSignsInWithIt() {
        Launcher.signIn("device-id-user")
        val deviceId = App.instance.deviceIdService.getToken()
        assertTrue(deviceId.isNotEmpty())
        assertEquals(deviceId, Launcher.server.state.tokens[AccountModule.getToken()]!!.deviceId())
    }
}
