package launcher

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B test -Dtest=StartApp [-Dlink=weparty://...]`. Starts the
 * server stand-in and the app as Android would, opens the launcher activity (or the link), follows
 * the screens the app opens on its own, and writes each under app/target/screens/, drawn with
 * Robolectric's native graphics on a phone-sized xxhdpi screen so that the pictures show the screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class StartApp {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun run() {
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        var activity = if (link != null) Launcher.open(link) else Launcher.start()
        var step = 1
        println("start: ${Launcher.writeScreen(activity, "$step-${activity.javaClass.simpleName}")}")
        while (step < 10) {
            activity = Launcher.follow() ?: break
            step++
            println("start: ${Launcher.writeScreen(activity, "$step-${activity.javaClass.simpleName}")}")
        }
    }
}
