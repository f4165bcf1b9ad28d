package ir.cybevik.customer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun openingTheAppAsksForPermissionsThenGoesToLoginWithoutASession() {
        AppRun.start(grant = false)
        // Notifications first, then location; each is asked for after the one before is allowed.
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "اجازه میدم")
        AppRun.allowRequestedPermission()
        AppRun.click(AppRun.latestDialog()!!.window!!.decorView, "اجازه میدهم")
        AppRun.allowRequestedPermission()
        AppRun.waitForDestination(R.id.loginFragment)
        assertEquals(R.id.loginFragment, AppRun.currentDestination())
    }
}
