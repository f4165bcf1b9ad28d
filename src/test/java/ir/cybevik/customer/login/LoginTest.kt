/*
 * Drives the login screen under Robolectric the way a customer would, against the server that
 * AppRun runs, and checks what the app stores or shows after each step. The small helpers read
 * views from the activity's decor view, and sendCode moves from the number page to the code page.
 * The first test clears the database first. The second test runs the countdown by advancing the
 * main looper's clock, not by waiting in real time. The third test shows that a bad number or a
 * bad code stops the flow before any token is saved.
 */
package ir.cybevik.customer.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import ir.cybevik.customer.AppRun
import ir.cybevik.customer.R
import ir.cybevik.customer.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The caller's expected type fixes T, so the same lookup serves EditText, TextView or
     * ViewFlipper without a cast at the call site.
     */
    private fun <T : View> view(id: Int): T = AppRun.activity.window.decorView.findViewById(id)

    /**
     * Returns the index of the child the flipper shows; the tests compare it with 0 or 1 to tell
     * which page is up.
     */
    private fun flipper(id: Int) = view<ViewFlipper>(id).displayedChild

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Reads the text from the latest toast's own view. The !! makes the test fail at once if no
     * toast was shown.
     */
    private fun toastText(): String =
        ShadowToast.getLatestToast()!!.view!!.findViewById<TextView>(R.id.text).text.toString()

    private fun sendCode(mobile: String) {
        view<EditText>(R.id.edtMobile).setText(mobile)
        view<View>(R.id.btnSendCode).performClick()
        // The code page counts as open only when the outer flipper shows page 1 and the inner one
        // shows page 0. The short idle after it lets the page's own posted work run.
        AppRun.waitFor("the code page") { flipper(R.id.vfLogin) == 1 && flipper(R.id.vfSendCode) == 0 }
        AppRun.idle(100)
    }

    /** Seconds left that a countdown text such as "۰۱ : ۵۹" shows. */
    private fun seconds(timer: String): Int {
        // Maps each Persian digit to its ASCII digit by its offset from '۰', then splits on " : ".
        // For example "۰۱ : ۵۹" becomes "01" and "59", and the return gives 1 × 60 + 59 = 119.
        val (m, s) = timer.map { if (it in '۰'..'۹') '0' + (it - '۰') else it }.joinToString("").split(" : ")
        return m.toInt() * 60 + s.toInt()
    }

    @Test
    fun existingCustomerLogsInWithTheSmsCodeAndReachesTheMainScreen() {
        val mobile = "09131000001"
        // The database as a new install has it (Room's instance outlives a test in this JVM).
        Thread { MyApplication.dataBase.clearAllTables() }.apply { start() }.join()
        // Through the login screen: number, code page, the code the server sent, submit.
        AppRun.loginAs(mobile, "رضا", "کریمی")
        AppRun.waitForDestination(R.id.mainFragment)

        val prefs = MyApplication.prefManager
        // The three tokens are checked only by their prefixes, which is enough to show that the
        // server's tokens were stored in each field.
        assertTrue(prefs.refreshToken!!.startsWith("rt-"))
        assertTrue(prefs.authorization!!.startsWith("at-"))
        assertTrue(prefs.idToken!!.startsWith("it-"))
        // App info, asked for with the new tokens, tells who is logged in.
        assertEquals(mobile, prefs.mobile)
        assertEquals("رضا کریمی", prefs.userName)
        // Sorting by tag fixes the order ("Home" before "Work"), so the comparison does not depend
        // on the order in which the rows were inserted.
        val favorites = MyApplication.dataBase.favoriteAddressDao().favoriteList!!.sortedBy { it.tag }
        assertEquals(listOf("Home" to "خانه", "Work" to "محل کار"), favorites.map { it.tag to it.title })
        // An empty string means no favourites change date has been recorded yet.
        assertEquals("", MyApplication.dataBase.changeDateDao().getLastFavoriteDate())
    }

    @Test
    fun countdownTicksFromTheServersWaitAndOffersResendWhenItRunsOut() {
        val mobile = "09131000002"
        AppRun.start()
        AppRun.waitForDestination(R.id.loginFragment)
        sendCode(mobile)
        // The number is shown back with Persian digits.
        assertEquals("۰۹۱۳۱۰۰۰۰۰۲", text(R.id.txtMobile))
        val first = seconds(text(R.id.txtTimer))
        // The timer starts near the server's wait, so the test allows a range and not one exact
        // value.
        assertTrue("$first", first in 110..120)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After 3 s of looper time the timer must read 3 s less. The delta of 1.0 allows for a
        // tick that falls on either side of the boundary.
        assertEquals(first - 3.0, seconds(text(R.id.txtTimer)).toDouble(), 1.0)
        assertEquals(0, flipper(R.id.vfTime))

        // When the wait has run out the timer gives way to the resend link, which asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(first.toLong()))
        assertEquals(1, flipper(R.id.vfTime))
        view<View>(R.id.txtResendCode).performClick()
        AppRun.waitFor("the countdown again") { flipper(R.id.vfTime) == 0 }

        // The pencil goes back to the number page with the number cleared.
        view<View>(R.id.imgEdit).performClick()
        assertEquals(0, flipper(R.id.vfLogin))
        assertEquals("", text(R.id.edtMobile))
    }

    @Test
    fun aMissingOrShortNumberAndAWrongCodeShowTheirMessageAndGoNoFurther() {
        val mobile = "09131000003"
        // The customer is added up front, so the code, once sent, would lead to a login and not to
        // registration.
        AppRun.server.addCustomer(mobile, "مریم", "حسینی")
        AppRun.start()
        AppRun.waitForDestination(R.id.loginFragment)

        view<View>(R.id.btnSendCode).performClick()
        AppRun.idle(100)
        assertEquals("شماره را وارد کنید.", toastText())
        // dropLast(1) leaves 10 digits, "0913100000", which is the short number.
        view<EditText>(R.id.edtMobile).setText(mobile.dropLast(1))
        view<View>(R.id.btnSendCode).performClick()
        AppRun.idle(300)
        assertEquals("شماره موبایل ناقص است.", toastText())
        assertEquals(0, flipper(R.id.vfLogin))
        // A null last code for both the short number and the full one shows that no code request
        // reached the server.
        assertNull(AppRun.server.lastCode(mobile.dropLast(1)))
        assertNull(AppRun.server.lastCode(mobile))

        sendCode(mobile)
        view<View>(R.id.btnSubmit).performClick()
        AppRun.idle(100)
        assertEquals("کد را وارد کنید.", toastText())

        val code = AppRun.server.lastCode(mobile)!!
        // The code entered is always different from the one the server sent: "2222" if it sent
        // "1111", otherwise "1111".
        view<EditText>(R.id.pin).setText(if (code == "1111") "2222" else "1111")
        view<View>(R.id.btnSubmit).performClick()
        AppRun.waitFor("the server's answer") { AppRun.latestDialog() != null }
        assertTrue(AppRun.texts(AppRun.latestDialog()!!.window!!.decorView).contains("کد تایید اشتباه است یا منقضی شده است"))
        assertEquals(R.id.loginFragment, AppRun.currentDestination())
        // Page 0 of the button flipper is the submit button, which shows again after the server's
        // answer.
        assertEquals(0, flipper(R.id.vfButtonLogin))
        // The Elvis operator treats a null token and an empty token the same way.
        assertEquals("", MyApplication.prefManager.refreshToken ?: "")
    }
}
