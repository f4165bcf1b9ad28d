package ir.cybevik.customer

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.stubs.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The app as its user starts it in a test: the stand-in server on loopback with `customer.server`
 * pointing every host at it, LauncherActivity created under Robolectric, and the main looper run
 * until what the user waits for is there.
 */
object AppRun {
    /**
     * Started once per JVM on port 0, any free port; the property is set at once so every later
     * resolve reaches it.
     */
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty("customer.server", it.baseUrl()) }
    }

    lateinit var controller: ActivityController<LauncherActivity>
    val activity get() = controller.get()

    /** Starts the app with the start-up permissions granted, as after the first run's prompts. */
    fun start(grant: Boolean = true): LauncherActivity {
        // Touches the lazy server so it runs before the app's first request.
        server
        // The device has an external storage (Environment.isExternalStorageManager asks).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
        // Set before the activity starts, so its first location read already has a fix.
        setLocation(35.7000, 51.4000)
        if (grant) shadowOf(MyApplication.context as android.app.Application).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Drops the old canvas, since the new activity's window may have another size.
        frame = null
        // setup runs create through resume and makes the activity visible.
        controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idle()
        return activity
    }

    /**
     * Starts the app and logs in through the login screen as the customer with this mobile (made a
     * customer of the stand-in server first), then waits for the screen app info routes to.
     */
    fun loginAs(mobile: String, name: String = "سارا", family: String = "محمدی"): LauncherActivity {
        server.addCustomer(mobile, name, family)
        start()
        waitForDestination(R.id.loginFragment)
        val root = activity.window.decorView
        root.findViewById<android.widget.EditText>(R.id.edtMobile).setText(mobile)
        root.findViewById<View>(R.id.btnSendCode).performClick()
        waitFor("the SMS code") { server.lastCode(mobile) != null }
        // Runs the looper a little longer so the screen with the pin field is in place.
        idle()
        root.findViewById<android.widget.EditText>(R.id.pin).setText(server.lastCode(mobile))
        root.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor("app info to route away from login") { currentDestination() != R.id.loginFragment }
        return activity
    }

    /** Runs the block with every host the app calls pointed at another server, then back. */
    fun withServer(base: String, block: () -> Unit) {
        // Restores the previous value, or clears it when there was none, even if block throws.
        val saved = System.getProperty("customer.server")
        System.setProperty("customer.server", base)
        try {
            block()
        } finally {
            if (saved == null) System.clearProperty("customer.server") else System.setProperty("customer.server", saved)
        }
    }

    /** The device's location fix, as GPS reports it (the stand-in fused client reads it). */
    fun setLocation(latitude: Double, longitude: Double) {
        val manager = MyApplication.context.getSystemService(android.location.LocationManager::class.java)
        val location = android.location.Location(android.location.LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.time = System.currentTimeMillis()
        shadowOf(manager).simulateLocation(location)
    }

    /** Runs the main looper, for the time given, while network answers come in. */
    fun idle(millis: Long = 300) {
        // Bounded by wall-clock time: the looper moves 10 ms per step while the sleep lets
        // OkHttp's threads deliver answers.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            drawFrame()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            drawFrame()
            Thread.sleep(10)
        }
    }

    private var frame: android.graphics.Canvas? = null

    /** Draws the screen once, as the device does each frame; animations such as the drawer's move on. */
    private fun drawFrame() {
        // Nothing to draw before start() has built an activity.
        if (!::controller.isInitialized) return
        val view = activity.window.decorView
        // Before the first layout the width is 0, and a bitmap of size 0 cannot be created.
        if (view.width == 0) return
        // The canvas is made once per start, at the first laid-out size.
        if (frame == null) frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888))
        view.draw(frame!!)
    }

    fun currentDestination(): Int =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    fun waitForDestination(id: Int) = waitFor("destination ${activity.resources.getResourceEntryName(id)}") {
        currentDestination() == id
    }

    /** Answers the last permission request as the system does when the user allows it (or denies it). */
    fun allowRequestedPermission(allow: Boolean = true) {
        val request = shadowOf(activity).lastRequestedPermission
        // Grants first so permission checks made while handling the result see the grant.
        if (allow) shadowOf(activity).grantPermissions(*request.requestedPermissions)
        val result = if (allow) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
        idle(100)
    }

    /**
     * Null when no dialog was shown or the latest one is no longer showing.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** All texts shown in a view tree, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Clicks the shown view whose text is the one given, in the view tree. */
    fun click(root: View, text: String) {
        // Throws NullPointerException when no shown view has exactly this text.
        find(root, text)!!.performClick()
        idle(100)
    }

    /**
     * Depth-first; the first match in child order wins and hidden views never match.
     */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
