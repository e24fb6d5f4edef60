package app.network.host

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lanlatix.frame.network.StandInAppConfig
import com.lanlatix.frame.network.ban.NetJalraNixManager
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Host selection: the API host is picked among the main hosts and kept; a host that fails six times
 * is dropped for another; a reported list that no longer holds it makes the next pick come from
 * that list; a host replacement map rewrites the host that is handed out, and failures of the
 * replacement count for the host it replaces.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostManagerTest {
    private val main = listOf("a.example", "b.example")

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppUtil.attachApplication(app)
        // a network is up (hosts are only marked failing while one is)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun hosts(): HostManager {
        val config = StandInAppConfig(mainHosts = main, backupHosts = listOf("c.example"))
        return HostManager(config, NetJalraNixManager(config))
    }

    @Test
    fun pickedHostStaysUntilItFailsSixTimesThenAnotherIsPicked() {
        val hosts = hosts()
        val first = hosts.getHost()
        assertTrue(first in main)
        repeat(5) { hosts.markHostError(first, HostError.SOCKET_TIMEOUT) }
        assertEquals(first, hosts.getHost())

        hosts.markHostError(first, HostError.SOCKET_TIMEOUT)
        val second = hosts.getHost()
        assertNotEquals(first, second)
        assertTrue(second in main)
    }

    @Test
    fun reportedHostListsAndReplacementsDecideTheHostHandedOut() {
        val hosts = hosts()
        hosts.getHost()
        hosts.reportBackupIpList(listOf("d.example"))
        hosts.reportIpList(listOf("e.example"))
        assertEquals("d.example", hosts.getHost())

        hosts.reportDnsCache(mapOf("d.example" to "127.0.0.1"))
        assertEquals("127.0.0.1", hosts.getHost())
    }

    @Test
    fun failuresOfTheReplacementCountForTheHostItReplaces() {
        val hosts = hosts()
        val first = hosts.getHost()
        hosts.reportDnsCache(mapOf(first to "127.0.0.1"))
        val handedOut = hosts.getHost()
        assertEquals("127.0.0.1", handedOut)
        repeat(6) { hosts.markHostError(handedOut, HostError.SOCKET_TIMEOUT) }
        val second = hosts.getHost()
        assertNotEquals(handedOut, second)
        assertTrue(second in main)
    }
}
