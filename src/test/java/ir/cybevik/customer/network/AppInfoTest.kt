/*
 * Checks where the app-info answer leads after login and on each reopening: a blocking dialog, an
 * update offer with its download and install, a failed download that is reported, or the screen of
 * the active services. Each test uses its own mobile number from the companion, so customers added
 * to the shared server do not mix. Some tests log in through the login screen with submitLogin.
 * Others prepare services from a second token, through the server's HTTP API, before the app asks.
 * reopen destroys the activity and starts it again with the saved session, so app info is asked
 * for anew.
 */
package ir.cybevik.customer.network

import android.content.Intent
import android.view.View
import android.widget.EditText
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.DownloadUpdateDialog
import ir.cybevik.customer.utils.AppVersionHelper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Where the app-info answer sends the customer after login and when the app opens again. */
@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    /**
     * A getter, so each use reads AppRun.server at that moment.
     */
    private val server get() = AppRun.server

    @Test
    fun aBlockedAccountGetsOnlyTheBlockingDialogWhoseButtonClosesTheApp() {
        server.addCustomer(BLOCKED, "رضا", "کریمی")
        server.setBlocked(BLOCKED, true)
        submitLogin(BLOCKED)
        val dialog = waitForDialog("اکانت شما توسط سیستم مسدود شده است")
        // The blocked customer stays on the login screen with only the dialog over it.
        assertEquals(R.id.loginFragment, AppRun.currentDestination())
        AppRun.click(dialog, "خروج از برنامه")
        // The dialog's button finishes the activity.
        assertTrue(AppRun.activity.isFinishing)
    }

    @Test
    fun anUpdateGetsTheUpdateDialogThatDownloadsTheNewVersionAndOffersToInstallIt() {
        // One above the installed version code, so the server's latest version is newer.
        val version = AppVersionHelper(MyApplication.context).versionCode + 1
        server.addCustomer(UPDATED, "علی", "رضایی")
        server.setLatestVersion(version, false)
        // DIR_ROOT was fixed by the first test of this JVM; the device's storage is where it points.
        ShadowEnvironment.setExternalStorageDirectory(File(MyApplication.DIR_ROOT).parentFile!!.toPath())
        val served: ByteArray
        try {
            // The served file is read before the login, to compare with what the app saves.
            served = URL(server.baseUrl() + "/download/customer-$version.apk").readBytes()
            submitLogin(UPDATED)
            AppRun.click(waitForDialog("در صورت تمایل میتوانید برنامه را به روز رسانی کنید"), "به روز رسانی")
            AppRun.click(waitForDialog("نسخه جدید برنامه دریافت شد"), "نصب")
        } finally {
            // Resetting the latest version in finally keeps the update offer from reaching any
            // later test, even when this one fails.
            server.setLatestVersion(0, false)
        }
        // The download is saved as update.apk under the app's download folder, byte for byte as
        // served.
        assertArrayEquals(served, File(MyApplication.DIR_ROOT + MyApplication.DIR_DOWNLOAD, "update.apk").readBytes())
        val install = shadowOf(AppRun.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent is a view of the file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aFailedUpdateDownloadIsToldToTheUserAndReportedToTheServer() {
        AppRun.start()
        // The report count is taken before the download so that only a new report satisfies the
        // wait.
        val reports = server.crashReports().size
        // No update is offered, so the server serves no update file.
        DownloadUpdateDialog().show(server.baseUrl() + "/download/customer-7.apk")
        waitForDialog("دریافت نسخه جدید انجام نشد")
        AppRun.waitFor("the crash report") { server.crashReports().size > reports }
        val report = JSONObject(server.crashReports().last())
        assertEquals("DownloadUpdateDialog class, show method", report.getString("where"))
        // The message is also the assert's label, so a failure prints it.
        assertTrue(report.getString("message"), report.getString("message").contains("FileNotFoundException"))
    }

    @Test
    fun activeServicesOpenTheirScreenOneAtATimeOrTheListWhenSeveral() {
        server.addCustomer(ROUTED, "مریم", "حسینی")
        // A second token for the same customer lets services be requested outside the app under
        // test.
        val otherDevice = otherDeviceToken(ROUTED)
        val first = requestService(otherDevice, "میدان ونک")

        AppRun.loginAs(ROUTED)
        // One requested service, not yet accepted, opens the looking-for-driver screen right after
        // login.
        AppRun.waitForDestination(R.id.lookingForDriverFragment)

        server.acceptService(first)
        reopen()
        AppRun.waitForDestination(R.id.serviceDetailsFragment)
        // The accepted service's origin and its single destination are written to the local
        // address table.
        assertEquals("میدان ونک", MyApplication.dataBase.addressDao().getOriginAddressByServiceId(first))
        assertEquals(1, MyApplication.dataBase.addressDao().getDestinationCount(first))

        val second = requestService(otherDevice, "میدان آزادی")
        reopen()
        // With two active services, the app opens the list screen.
        AppRun.waitForDestination(R.id.activeServiceFragment)

        server.cancelService(first)
        server.cancelService(second)
        reopen()
        // With both services cancelled, app info leads to the main screen.
        AppRun.waitForDestination(R.id.mainFragment)
    }

    /** Logs in through the login screen as loginAs does, without waiting for where app info leads. */
    private fun submitLogin(mobile: String) {
        AppRun.start()
        AppRun.waitForDestination(R.id.loginFragment)
        val root = AppRun.activity.window.decorView
        root.findViewById<EditText>(R.id.edtMobile).setText(mobile)
        root.findViewById<View>(R.id.btnSendCode).performClick()
        // The code field is filled only once the server holds a code for the number.
        AppRun.waitFor("the SMS code") { server.lastCode(mobile) != null }
        AppRun.idle()
        root.findViewById<EditText>(R.id.pin).setText(server.lastCode(mobile))
        root.findViewById<View>(R.id.btnSubmit).performClick()
    }

    private fun waitForDialog(text: String): View {
        AppRun.waitFor("a dialog with \"$text\"") {
            // Only the latest dialog is searched, and a match needs only some text that contains
            // the given one.
            AppRun.latestDialog()?.let { d -> AppRun.texts(d.window!!.decorView).any { it.contains(text) } } == true
        }
        // Returns the matching dialog's root view, so the caller can click its buttons by text.
        return AppRun.latestDialog()!!.window!!.decorView
    }

    /** The user closes the app and opens it again: the session stays, app info routes anew. */
    private fun reopen() {
        // The activity goes through pause, stop and destroy before it is started again.
        AppRun.controller.pause().stop().destroy()
        AppRun.start()
    }

    /** The same customer logged in on another phone, which gets its own access token. */
    private fun otherDeviceToken(mobile: String): String {
        // Asking for a code and logging in with it gives a new access token; the app's own session
        // stays as it was.
        api("POST", "/api/user/v1/login/phone/verification/v1", null, JSONObject().put("phoneNumber", mobile))
        val login = JSONObject().put("phoneNumber", mobile).put("code", server.lastCode(mobile))
        return api("POST", "/api/customer/app/v1/login", null, login).getJSONObject("data").getString("access_token")
    }

    private fun requestService(token: String, origin: String): Int {
        val body = JSONObject()
            .put("origin", JSONObject().put("lat", 35.7575).put("long", 51.4100).put("address", origin))
            .put("destinations", JSONArray().put(JSONObject().put("lat", 35.7000).put("long", 51.3380)))
            .put("carTypeId", 1).put("carClassId", 1)
        // Returns the new service's id from the "data" object of the reply.
        return api("POST", "/api/customer/app/v1/service", token, body).getJSONObject("data").getInt("serviceId")
    }

    private fun api(method: String, path: String, token: String?, body: JSONObject): JSONObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Every call sends a JSON body, so output is always enabled.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The token is sent as the Authorization header with no scheme in front of it.
        if (token != null) connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // An error status makes inputStream throw, which fails the test here.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    private companion object {
        /**
         * One number per test, so each test's customer and services on the shared server stay
         * apart.
         */
        const val BLOCKED = "09136000001"
        const val UPDATED = "09136000002"
        const val ROUTED = "09136000003"
    }
}
