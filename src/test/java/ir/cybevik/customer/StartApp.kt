package ir.cybevik.customer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the stand-in server and LauncherActivity under Robolectric,
 * with the start-up permissions allowed, and prints the screen reached and what it shows. With -Dstart.mobile=09120000001 it logs in as that customer first.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val mobile = System.getProperty("start.mobile")
        // An absent or empty property starts without a session. Any other value logs in as that
        // mobile first.
        if (mobile.isNullOrEmpty()) AppRun.start() else AppRun.loginAs(mobile)
        AppRun.idle(2000)
        // Prints the destination's resource name, not its numeric id.
        val screen = AppRun.activity.resources.getResourceEntryName(AppRun.currentDestination())
        println("Stand-in server: ${AppRun.server.baseUrl()}")
        println("Screen reached: $screen")
        println("It shows: " + AppRun.texts(AppRun.activity.window.decorView).joinToString(" | "))
        // Printed only if a dialog was shown.
        AppRun.latestDialog()?.let { println("Dialog: " + AppRun.texts(it.window!!.decorView).joinToString(" | ")) }
    }
}
