package ir.cybevik.customer

import ir.cybevik.customer.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun openingTheAppAsksForPermissionsThenGoesToLoginWithoutASession() {
        AppRun.start(grant = false)
        // The app speaks Persian of Iran.
        assertEquals(Locale("fa", "IR"), Locale.getDefault())
        // Notifications first, then location, asked for after the one before is answered;
        // notifications are optional, so refusing them goes on too.
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "اجازه میدم")
        // Notifications are refused here, and the location request must still follow.
        AppRun.allowRequestedPermission(allow = false)
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "اجازه میدهم")
        AppRun.allowRequestedPermission()
        AppRun.waitForDestination(R.id.loginFragment)
        assertEquals(R.id.loginFragment, AppRun.currentDestination())

        // Without a push token from app info, no push service is started.
        val app = shadowOf(AppRun.activity.application)
        // count() drains every service started so far; the sequence ends at the first null. After
        // this, the assert sees only what avaStart starts.
        generateSequence { app.nextStartedService }.count()
        MyApplication.avaStart()
        assertNull(app.nextStartedService)
    }
}
