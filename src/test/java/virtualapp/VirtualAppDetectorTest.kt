/*
 * Checks, on a bare Application under Robolectric, that the emulator and virtual-app checks all
 * report false on a plain device, and that the blacklist check reads a JSON file and matches only
 * listed packages that are installed.
 */
package virtualapp

import android.app.Application
import emulator.EmulatorDetector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The environment checks whose results the login requests carry (simulator, virtualApk). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VirtualAppDetectorTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun plainDeviceIsNeitherEmulatorNorVirtualApp() {
        assertFalse(EmulatorDetector.isEmulator(context, null))
        assertFalse(VirtualAppDetector.checkByPrivateFilePath(context))
        assertFalse(VirtualAppDetector.checkByOriginApkPackageName(context))
        assertFalse(VirtualAppDetector.isRunningInVirtualApk(context.packageName))
    }

    @Test
    fun blacklistMatchesOnlyInstalledPackages() {
        val file = File(context.cacheDir, "blacklist_packages.json")
        // The app's own package counts as installed, so listing it beside an absent name must give
        // true.
        file.writeText("""{"packages": ["com.example.not.installed", "${context.packageName}"]}""")
        assertTrue(VirtualAppDetector.hasBlacklistedPackage(context, file.absolutePath))

        // Only an absent package is listed now, in a bare array rather than under packages.
        file.writeText("""["com.example.not.installed"]""")
        assertFalse(VirtualAppDetector.hasBlacklistedPackage(context, file.absolutePath))
        // No blacklist downloaded yet, or an unreadable one: nothing is blacklisted.
        assertFalse(VirtualAppDetector.hasBlacklistedPackage(context, null))
        file.writeText("not json")
        assertFalse(VirtualAppDetector.hasBlacklistedPackage(context, file.absolutePath))
    }
}
